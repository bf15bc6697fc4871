/*
 * Empty marker event; SearchLocationFragmentRydeSend posts it on EventBus from onBackPress.
 */
package com.galvedex.ryde.v5.rydesend;

public class RydeSendSearchLocationBack {
}
