package com.galvedex.ryde.v5.home;

/**
 * Enum for current type of search:
 * 1. Search RECENT address
 * 2. Search GOOGLE address
 * 3. Search NEARBY place
 */
public enum SearchType {
    /**
     * The order matches the list in the comment above.
     */
    RECENT, GOOGLE, NEARBY
}
