package lib.taxi.driver.base.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import sd.com.alfalih.khartoum.driver.R;

/**
 * The toolbar: its navigation icon opens the side menu, and textDrawable draws a text at its end.
 */
public class ToolbarController {
    public final TextDrawable textDrawable = new TextDrawable();

    public ToolbarController(AppCompatActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        DrawerLayout drawer = activity.findViewById(R.id.side_menu_layout);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(v -> drawer.openDrawer(GravityCompat.START));
        TextView title = activity.findViewById(R.id.toolbar_title);
        int size = (int) title.getTextSize();
        textDrawable.paint.setTextSize(size);
        textDrawable.setBounds(0, 0, size * 6, size);
        title.setCompoundDrawables(null, null, textDrawable, null);
    }

    public static class TextDrawable extends ColorDrawable {
        public String text = "";
        public final Paint paint = new Paint();

        public TextDrawable() {
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.RIGHT);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawText(text, getBounds().right, getBounds().bottom, paint);
        }
    }
}
