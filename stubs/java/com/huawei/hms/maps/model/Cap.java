/* Stand-in for Huawei HMS Map Kit's Cap (not served): the type of a line's end style. */
package com.huawei.hms.maps.model;

public class Cap {}
