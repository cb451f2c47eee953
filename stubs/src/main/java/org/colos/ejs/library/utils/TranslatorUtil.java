// Stands in for the framework's TranslatorUtil, the translation tool; a plain stand-in that translates nothing.
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
