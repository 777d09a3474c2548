/*
 * Sets up the toolbar: its navigation icon opens the side-menu drawer from the start edge. A text
 * drawable attached to the right of the title draws extra text with the title's own paint.
 */
package lib.taxi.driver.base.activity;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import sd.com.alfalih.khartoum.driver.R;

public class ToolbarController {
    public final TextDrawable textDrawable = new TextDrawable();
    protected final TextView title;

    public ToolbarController(AppCompatActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        DrawerLayout drawer = activity.findViewById(R.id.side_menu_layout);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(v -> drawer.openDrawer(GravityCompat.START));
        title = activity.findViewById(R.id.toolbar_title);
        // Gives the shared paint the title's text color, so TextDrawable's text matches the title.
        title.getPaint().setColor(title.getCurrentTextColor());
        int size = (int) title.getTextSize();
        // setCompoundDrawables uses these bounds as they are; a 48 px text size gives a 288 by 48
        // px area.
        textDrawable.setBounds(0, 0, size * 6, size);
        title.setCompoundDrawables(null, null, textDrawable, null);
    }

    public class TextDrawable extends ColorDrawable {
        public String text = "";

        @Override
        public void draw(Canvas canvas) {
            // Draws from the left edge of the bounds, with the baseline on their bottom edge.
            canvas.drawText(text, getBounds().left, getBounds().bottom, title.getPaint());
        }
    }
}
