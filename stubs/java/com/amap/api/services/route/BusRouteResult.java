/* Stand-in for the AMap search SDK (com.amap.api:search, which asks an outside server; its jar is off the class path): a route kind the app never asks for. */
package com.amap.api.services.route;

public class BusRouteResult {
}
