package com.alnolor.yueyue.ui.activity.broke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 爆料常见问题：从发布页的标题打开
 */
@RunWith(RobolectricTestRunner.class)
public class BrokeFAQTest {

    @Test
    public void opensFromCreateTitle() {
        Backend.signIn(Backend.start(), "13800000002", "我");
        CreateBrokeTheNewsActivity create = Robolectric.buildActivity(CreateBrokeTheNewsActivity.class).setup().get();
        create.titleCenter.performClick();
        BrokeFAQActivity faq = (BrokeFAQActivity) Screens.next(create);
        assertEquals(faq.getString(R.string.str_broke_FAQ), faq.titleCenter.getText().toString());
        List<String> texts = Screens.visibleTexts(faq);
        assertTrue(texts.contains(faq.getString(R.string.broke_faq_q1)));
    }
}
