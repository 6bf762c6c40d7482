/*
 * Reads the service's private path field to find its image folder and writes a small JPEG named
 * 3_7_0001.jpg there before create. It then waits until the service has deleted the file and
 * checks the first upload line VendorServer recorded. The expected line follows from the file
 * name, so renaming the test file changes the expected values.
 */
package com.hy.syma.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import stubs.server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class NetWorkServiceTest extends VendorServerTestBase {

    @Test
    public void uploadsAndDeletesSampleImages() throws Exception {
        ServiceController<NetWorkService> controller = Robolectric.buildService(NetWorkService.class);
        Field path = NetWorkService.class.getDeclaredField("path");
        path.setAccessible(true);
        File folder = new File((String) path.get(controller.get()));
        folder.mkdirs();
        File image = new File(folder, "3_7_0001.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // The image is already in the folder when the service starts.
        controller.create();
        // The inherited await idles the main looper in 50 ms steps and fails after about 4 s if
        // the file still exists.
        await(() -> !image.exists());
        controller.destroy();
        // sight is the name's first character, gesture its third (7 is sent as 10087)
        assertEquals("3 10087 3_7_0001.jpg 7", VendorServer.uploads().get(0));
        assertFalse(image.exists());
    }
}
