/*
 * Runs the app from its launcher to the main screen and reports what it shows: the server's base
 * URL, the text of each view on screen, then a PNG of the window saved under target. Native
 * graphics and a fixed 360x640 dp xxhdpi screen give the drawing real pixels and fixed dimensions.
 */
package com.zq.virtualcall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.zq.virtualcall.activity.MainActivity;
import com.zq.virtualcall.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the server stand-in, then the launcher under Robolectric, followed to the
 * main screen, whose rows are printed and whose picture goes to target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start extends AppHarness {
    @Test
    public void run() throws Exception {
        System.out.println("server stand-in at " + server.baseUrl());
        start(SplashActivity.class);
        MainActivity main = follow(MainActivity.class);
        View root = main.getWindow().getDecorView();
        System.out.println("MainActivity shows:");
        print(root.findViewById(android.R.id.content), "");
        // The bitmap takes the decor view's laid-out size; the canvas is filled white first so
        // transparent areas come out white in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first, printing TextView text with the same indent at every level; a
     * ViewGroup whose parent is a RecyclerView is a list row and prints as one line of its
     * combined text instead of per child.
     */
    private static void print(View view, String indent) {
        if (view instanceof android.widget.TextView) {
            System.out.println(indent + ((android.widget.TextView) view).getText());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            boolean row = group.getParent() instanceof androidx.recyclerview.widget.RecyclerView;
            if (row) {
                System.out.println(indent + textOf(group));
                return;
            }
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
