// Stand-in for Baidu Map SDK's GeoCodeResult: the answer to an address lookup, which this stand-in never
// makes (the project only reverse-geocodes).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
