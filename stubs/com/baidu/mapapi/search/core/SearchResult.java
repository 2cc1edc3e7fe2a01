// Stand-in for Baidu Map SDK's SearchResult: the outcome of a search, NO_ERROR or why it found nothing.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
