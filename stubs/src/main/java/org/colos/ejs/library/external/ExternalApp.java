// Stands in for the framework's ExternalApp, a link to an outside application; this model has none.
package org.colos.ejs.library.external;

public interface ExternalApp {
}
