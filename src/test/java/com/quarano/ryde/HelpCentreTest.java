/*
 * Signs member 1001 in, taps Support in the side menu and checks that the page shown is a web view
 * pointed at the backend's help path, with a token the backend recorded for that member.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvedex.ryde.v5.utils.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Support in the side menu opens the help centre in the web view, signed in by the token of help/auth. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpCentreTest {

    @Test
    public void supportOpensTheHelpCentreWithTheMembersToken() throws Exception {
        Rider.signIn();
        FragmentActivity home = (FragmentActivity) Rider.home();
        Rider.openMenu(home).findViewById(R.id.txt_support).performClick();
        AppDriver.run(3000);
        // The fragment in the full-screen container, as InsuranceTest.top finds it.
        Fragment web = InsuranceTest.top(home);
        assertTrue(String.valueOf(web), web instanceof WebViewFragment);
        Uri url = Uri.parse(web.getArguments().getString("url"));
        assertEquals("/_stub/help", url.getPath());
        String token = url.getQueryParameter("token");
        // The backend keeps the help tokens it issued keyed by token, and the token in the query
        // must map to member 1001.
        assertEquals(1001, Rider.call("GET", "/_stub/state/helpTokens", null, null).getAsJsonObject()
                .getAsJsonObject(token).get("memberId").getAsInt());
    }
}
