// Stands in for the framework's ToolForDataFull, the full data-analysis tool; a plain stand-in.
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData {
}
