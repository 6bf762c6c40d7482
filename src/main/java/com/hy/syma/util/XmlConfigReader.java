/*
 * Streams the asset through a pull parser and turns each model start tag into an ArModelConfig, in
 * document order, ignoring other elements and nesting. Any failure, such as a missing asset,
 * malformed XML or a non-numeric attribute, is logged and stops parsing. The list read so far,
 * possibly empty, is returned instead of an exception.
 */
package com.hy.syma.util;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.badlogic.gdx.math.Vector3;
import com.hy.syma.armodel.ArModelConfig;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the AR model list from an asset: one {@code <model>} element per model, with the
 * attributes path, acc, scale, x, y, z, rotateY and lifeCycle.
 */
public class XmlConfigReader {

    public static List<ArModelConfig> readModelConfigs(Context context, String assetPath) {
        List<ArModelConfig> configs = new ArrayList<>();
        try (InputStream in = context.getAssets().open(assetPath)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // The loop starts at START_DOCUMENT and stops at END_DOCUMENT.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "model".equals(parser.getName())) {
                    ArModelConfig config = new ArModelConfig();
                    // A missing path or acc attribute is passed on as null.
                    config.setModelPath(parser.getAttributeValue(null, "path"));
                    config.setAccPath(parser.getAttributeValue(null, "acc"));
                    // Absent attributes fall back to scale 1, offsets 0, rotateY 0 and lifeCycle
                    // -1.
                    config.setScale(number(parser, "scale", 1f));
                    config.setTranslation(new Vector3(number(parser, "x", 0f),
                            number(parser, "y", 0f), number(parser, "z", 0f)));
                    config.setRotateYScope(number(parser, "rotateY", 0f));
                    config.setLifeCycle(number(parser, "lifeCycle", -1f));
                    configs.add(config);
                }
            }
        } catch (Exception e) {
            Log.e("XmlConfigReader", "readModelConfigs " + assetPath, e);
        }
        return configs;
    }

    private static float number(XmlPullParser parser, String name, float fallback) {
        String value = parser.getAttributeValue(null, name);
        // For example, scale="1.5" gives 1.5f. Non-numeric text throws NumberFormatException,
        // which ends the whole read in readModelConfigs' catch.
        return value == null ? fallback : Float.parseFloat(value);
    }
}
