/*
 * Checks that AboutUs behaves as an accordion: tapping any one of its four headers shows that
 * header's section and hides the other three.
 */
package raldalia.mlm;

import org.junit.Test;

import raldalia.mlm.Activity.AboutUs;

import static org.junit.Assert.assertEquals;

public class AboutUsTest extends AppTestBase {

    @Test
    public void eachHeaderShowsOnlyItsSection() {
        AboutUs aboutUs = open(AboutUs.class);
        int[] headers = {R.id.ly_our_product, R.id.ly_privacy, R.id.ly_vision, R.id.ly_about};
        int[] sections = {R.id.ly_our_product2, R.id.ly_privacy2, R.id.ly_vision2, R.id.ly_about2};
        for (int h = 0; h < headers.length; h++) {
            click(aboutUs.findViewById(headers[h]));
            for (int s = 0; s < sections.length; s++) {
                // headers and sections are paired by index, so only the section with s == h may be
                // shown. For example, after tapping ly_vision (h = 2), only ly_vision2 is shown.
                assertEquals(s == h, aboutUs.findViewById(sections[s]).isShown());
            }
        }
    }
}
