/*
 * Round-trips a DeviceInfoModel through Java serialization and parses a JSON array into
 * OutUrlModel records with GsonUtil.
 */
package xyz.brasarix.hongbao.model;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import xyz.brasarix.hongbao.utils.GsonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ModelTest {
    @Test
    public void deviceInfoKeepsItsValuesThroughSerialization() throws Exception {
        // Only brand and serial are set, so the copy shows that set fields survive and an unset
        // one stays null.
        DeviceInfoModel device = new DeviceInfoModel();
        device.setDevice_brand("brand");
        device.setDevice_serial("serial");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(device);
        }
        // The copy is read back from the written bytes; a class that is not Serializable would
        // already have failed at writeObject with NotSerializableException.
        DeviceInfoModel copy = (DeviceInfoModel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("brand", copy.getDevice_brand());
        assertEquals("serial", copy.getDevice_serial());
        assertNull(copy.getDevice_model());
    }

    @Test
    public void outUrlRecordsParseFromTheApiJson() {
        // The second record lacks url_address and count; each element is parsed on its own, so
        // missing keys simply stay null.
        List<OutUrlModel> urls = GsonUtil.fromJsonList(
                "[{\"id\":\"1\",\"url_address\":\"http://a\",\"count\":\"3\"},{\"id\":\"2\",\"delete_type\":\"0\"}]", OutUrlModel.class);
        assertEquals(2, urls.size());
        assertEquals("http://a", urls.get(0).getUrl_address());
        // count stays the string "3", as the JSON gives it, with no conversion to a number.
        assertEquals("3", urls.get(0).getCount());
        assertEquals("0", urls.get(1).getDelete_type());
    }
}
