/*
 * Tests the member tree on MyChild. txt_name shows the path of members opened so far, each name
 * followed by " > ", and the list shows the children of the last member on that path. Tapping a
 * card goes one level down. Back goes one level up and reloads that level's list, and at the top
 * level it finishes the screen.
 */
package raldalia.mlm;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import raldalia.mlm.Activity.MyChild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyChildTest extends AppTestBase {

    @Test
    public void walksDownTheTreeAndBackUp() throws Exception {
        signIn("asha@example.com", "asha123");
        final MyChild myChild = open(MyChild.class);
        final View root = myChild.getWindow().getDecorView();
        assertEquals("asha@example.com > ", text(root, R.id.txt_name));
        // Row 0 is Ravi Kumar, a direct child of asha, shown with his address and mobile.
        View ravi = row(root, 0);
        assertEquals("Ravi Kumar", text(ravi, R.id.txt_title));
        assertEquals("4 Lake View,Nagpur", text(ravi, R.id.txt_date));
        assertEquals("9800000004", text(ravi, R.id.txt_read_more));
        View neha = row(root, 1);
        assertEquals("Neha Singh", text(neha, R.id.txt_title));
        // Neha has no mobile, so that field is blank.
        assertEquals("", text(neha, R.id.txt_read_more));
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Rebinding Ravi's view holder at Neha's position must clear the mobile, so a reused row
        // keeps no stale text; it is then bound back to position 0.
        adapter.onBindViewHolder(list.getChildViewHolder(ravi), 1);
        assertEquals("", text(ravi, R.id.txt_read_more));
        adapter.onBindViewHolder(list.getChildViewHolder(ravi), 0);

        click(ravi.findViewById(R.id.card_view));
        assertEquals("asha@example.com > Ravi Kumar > ", text(root, R.id.txt_name));
        // Waits until the list has been replaced by Ravi's children.
        waitFor(() -> text(row(root, 0), R.id.txt_title).equals("Vikram Rao"));
        assertEquals("Pooja Nair", text(row(root, 1), R.id.txt_title));

        click(row(root, 0).findViewById(R.id.card_view));
        assertEquals("asha@example.com > Ravi Kumar > Vikram Rao > ", text(root, R.id.txt_name));
        // Vikram has no children, so the list is hidden and txt_nodata is shown.
        waitFor(() -> root.findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.recycler_view).getVisibility());

        // Back removes the last name from the path and reloads that level's list instead of
        // finishing the screen.
        myChild.onBackPressed();
        assertEquals("asha@example.com > Ravi Kumar > ", text(root, R.id.txt_name));
        waitFor(() -> root.findViewById(R.id.recycler_view).getVisibility() == View.VISIBLE);
        myChild.onBackPressed();
        assertEquals("asha@example.com > ", text(root, R.id.txt_name));
        waitFor(() -> text(row(root, 0), R.id.txt_title).equals("Ravi Kumar"));
        // At the top level, back finishes the screen.
        myChild.onBackPressed();
        assertTrue(myChild.isFinishing());
    }

    @Test
    public void expiredSessionShowsNoData() throws Exception {
        signIn("asha@example.com", "asha123");
        expireSession();
        final View root = open(MyChild.class).getWindow().getDecorView();
        // An expired session gives the same empty view as a member with no children.
        waitFor(() -> root.findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.recycler_view).getVisibility());
    }
}
