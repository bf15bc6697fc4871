/*
 * Backend replacement, parcel delivery (RydeSend): pricing, route order, delivery details: the REST paths of this part of the app,
 * each reply computed from the request and the in-memory state of Server.
 */
package backend;

import backend.Server.Reply;
import backend.Server.Req;

final class Delivery {
    /** The reply to an app path of this part (under /en/api/ or /api/), or null when the path is not one of its. */
    static Reply handle(Req r, String path) throws Exception {
        return null;
    }

    /** The reply to a /_stub/ path of this part (test and control paths), or null. */
    static Reply stub(Req r, String path) throws Exception {
        return null;
    }
}
