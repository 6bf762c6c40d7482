/*
 * Singleton implementing UrlHandlerRegistry with no members of its own.
 */
package zendesk.android.ui.handler

import zendesk.android.ui.UrlHandlerRegistry

public object NoOpUrlHandlerRegistry : UrlHandlerRegistry
