// The start, not a test: mvn -q test -Dtest=Start -Dtype=4 (Robolectric is the host). Prints the screen, saves a PNG.
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.quick.base.MyApplication;
import com.app.quick.driver.activity.my.DriverAuthActivity;
import com.app.quick.model.UserInfo;
import com.google.gson.Gson;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.AppServer;

/**
 * Runs as a JUnit test so that Robolectric supplies the Android runtime and native graphics that
 * drawing the view needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer();
        // Set before the activity starts, because HttpTool reads app.server on every post and
        // redirects the call to this server.
        System.setProperty("app.server", server.address());
        // Saved before launch so the screen finds a signed-in driver; setUserInfo also writes it
        // to preferences.
        MyApplication.setUserInfo(new Gson().fromJson("{name:'张三',phone:'13800138000'}", UserInfo.class));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.app.quick");
        // setup() takes the activity through create, start, resume and visible, which gives the
        // decor view a size to draw.
        View screen = Robolectric.buildActivity(DriverAuthActivity.class, intent.putExtra("type", Integer.getInteger("type", 4))).setup().get().getWindow().getDecorView();
        print(screen);
        // createBitmap throws if the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
        server.stop();
    }

    //each text on the screen, its red parts in 【】
    private static void print(View view) {
        // Depth-first with children in index order, so lines follow the view tree, not screen
        // position.
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        } else if (view instanceof TextView textView) {
            StringBuilder shown = new StringBuilder(textView.getText());
            if (textView.getText() instanceof Spanned text) {
                ForegroundColorSpan[] reds = text.getSpans(0, text.length(), ForegroundColorSpan.class);
                // The closing mark is inserted before the opening one so the start offset stays
                // valid: a span over 1..2 in "abc" gives "a【b】c".
                for (int i = reds.length - 1; i >= 0; i--) shown.insert(text.getSpanEnd(reds[i]), '】').insert(text.getSpanStart(reds[i]), '【');
            }
            System.out.println(shown);
        }
    }
}
