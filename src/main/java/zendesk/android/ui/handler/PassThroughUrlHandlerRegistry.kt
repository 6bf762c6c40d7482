package zendesk.android.ui.handler

import zendesk.android.ui.UrlHandlerRegistry

/**
 * A simple implementation of the UrlHandlerRegistry.
 */
@SuppressWarnings("unused")
public object PassThroughUrlHandlerRegistry : UrlHandlerRegistry
