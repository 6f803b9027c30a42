package com.xy.NetKao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Device;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void textSearchListsMatchingQuestionsAndOpensOne() {
        Device device = new Device().launch();
        device.type("et_search", "OSI\\n");
        String results = device.screen();
        assertTrue(results, results.startsWith("== SearchA =="));
        assertTrue(results, results.contains("OSI参考模型共分为几层？"));
        device.tap("OSI参考模型共分为几层？");
        String detail = device.screen();
        assertTrue(detail, detail.startsWith("== QuestionDetailA =="));
        assertTrue(detail, detail.contains("OSI参考模型共分为几层？"));
    }

    @Test
    public void emptySearchAsksForText() {
        Device device = new Device().launch();
        device.type("et_search", "  \\n");
        assertEquals("MainActivity", device.top().getClass().getSimpleName());
        assertTrue(device.screen().contains("toast: 请输入搜索内容"));
    }
}
