// Stands in for the framework's VideoUtil, the video-capture tool; a plain stand-in that captures nothing.
package org.colos.ejs.library.utils;

public class VideoUtil {
}
