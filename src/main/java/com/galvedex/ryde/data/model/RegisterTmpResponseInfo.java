/*
 * Adds a list of MemberInfo entries, named data, to the fields of BaseResponseJSM.
 */
package com.galvedex.ryde.data.model;

import java.io.Serializable;
import java.util.List;

public class RegisterTmpResponseInfo extends BaseResponseJSM implements Serializable {

    private static final long serialVersionUID = 7164880399666601706L;

    public List<MemberInfo> data;
}
