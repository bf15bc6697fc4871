/* Stand-in for Huawei HMS Map Kit's PatternItem (not served): the type of a line's dash pattern items. */
package com.huawei.hms.maps.model;

public class PatternItem {}
