/*
 * Tests the profile form reached from the mine tab. The first test picks an estate from a dialog
 * that loads three estates, fills in room and phone, saves, passes the result back to the main
 * screen, and then reopens the form to find it filled in. The second test checks that the done
 * button checks estate, room, empty phone and phone format in that order and saves nothing when
 * one fails. The third recreates the form while the picker is showing and checks that the picker
 * is gone and can be opened again.
 */
package com.dravirel.app.gjdryz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.fragment.MineFragment;
import com.dravirel.app.gjdryz.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


public class ProfileTest extends AppTestSupport {

    @Test
    public void profileIsPickedTypedSavedAndShownOnTheMineTab() throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof MineFragment);

        // started() returns the intent without running it, and launch builds the form from that
        // intent so its result can be handed back.
        main.findViewById(R.id.iv_right_icon).performClick();
        Intent editIntent = started(WriteVillageActivity.class);
        WriteVillageActivity form = launch(WriteVillageActivity.class, editIntent);
        assertEquals("个人资料", text(form, R.id.tv_title_content));
        assertEquals("完成", text(form, R.id.tv_right_icon));

        pickEstate(form, 1);
        assertEquals("翠湖花园", text(form, R.id.tv_village));

        type(form, R.id.et_room_building, "3");
        type(form, R.id.et_room_unit, "2");
        type(form, R.id.et_room_num, "101");
        type(form, R.id.et_phone, "13912345678");
        type(form, R.id.et_real_name, "李明");
        form.findViewById(R.id.tv_right_icon).performClick();
        // The form was launched on its own, so its result reaches the main screen only through
        // receiveResult, using the same intent.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(main).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());

        // Worked: building 3, unit 2 and room 101 give "3栋2单元101号" after the estate name and three
        // spaces.
        assertEquals("翠湖花园   3栋2单元101号", text(main, R.id.tv_village));
        assertEquals("李明   13912345678", text(main, R.id.tv_name_phone));

        main.findViewById(R.id.iv_right_icon).performClick();
        WriteVillageActivity again = follow(WriteVillageActivity.class);
        assertEquals("翠湖花园", text(again, R.id.tv_village));
        assertEquals("101", text(again, R.id.et_room_num));
        assertEquals("13912345678", text(again, R.id.et_phone));
        assertEquals("李明", text(again, R.id.et_real_name));
    }

    @Test
    public void doneChecksEstateRoomAndPhoneInOrder() throws Exception {
        WriteVillageActivity form = launch(WriteVillageActivity.class);
        EditText building = form.findViewById(R.id.et_room_building);
        EditText unit = form.findViewById(R.id.et_room_unit);
        EditText phone = form.findViewById(R.id.et_phone);
        View done = form.findViewById(R.id.tv_right_icon);
        // Phone and room are filled but no estate is chosen, and the estate is checked first.
        phone.setText("13912345678");
        type(form, R.id.et_room_num, "101");
        done.performClick();
        assertEquals("请选择您所在的小区", latestToast());

        pickEstate(form, 0);
        // A building with an empty unit is still refused as a missing room, and focus moves to the
        // unit field.
        building.setText("3");
        done.performClick();
        assertEquals("请填写楼栋房号", latestToast());
        assertTrue(unit.isFocused());

        unit.setText("2");
        // The unit is now filled, so the empty phone is the next thing to fail.
        phone.setText("");
        done.performClick();
        assertEquals("请填写手机号码", latestToast());
        assertTrue(phone.isFocused());

        // A ten-digit number passes the empty check and fails the format check.
        phone.setText("1391234567");
        done.performClick();
        assertEquals("手机号码错误", latestToast());
        assertFalse(form.isFinishing());
        // Nothing was saved, so the stored phone is still empty.
        assertEquals("", UserPrefs.getPhone(app));
    }

    @Test
    public void aPickerShownWhenTheFormIsRecreatedClosesAndOpensAgain() throws Exception {
        // try-with-resources closes the controller when the test ends.
        try (ActivityController<WriteVillageActivity> controller = Robolectric.buildActivity(WriteVillageActivity.class).setup()) {
            controller.get().findViewById(R.id.ll_village).performClick();
            await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("VillageDialog") != null);
            // recreate destroys and rebuilds the form. The picker shown before does not come back,
            // and a fresh pick still fills in the estate.
            controller.recreate();
            WriteVillageActivity form = controller.get();
            assertNull(form.getSupportFragmentManager().findFragmentByTag("VillageDialog"));
            pickEstate(form, 1);
            assertEquals("翠湖花园", text(form, R.id.tv_village));
        }
    }

    /** Opens the estate picker from the form and taps the given row once the estates arrive. */
    private void pickEstate(WriteVillageActivity form, int row) throws Exception {
        form.findViewById(R.id.ll_village).performClick();
        await(() -> form.getSupportFragmentManager().findFragmentByTag("VillageDialog") != null);
        DialogFragment picker = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("VillageDialog");
        // The dialog's list fills once the estates arrive, and three rows are expected.
        ListView villages = picker.getDialog().findViewById(R.id.lv_content);
        await(() -> villages.getAdapter().getCount() == 3);
        shadowOf(villages).performItemClick(row);
        // The picker leaves the fragment manager after a row is tapped. Waiting for that keeps the
        // next step from running while it is still showing.
        await(() -> !picker.isAdded());
    }

    /**
     * Sets the text directly, with no key events and no change of focus.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
