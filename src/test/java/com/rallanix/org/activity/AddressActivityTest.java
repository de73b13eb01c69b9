package com.rallanix.org.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;
import com.rallanix.org.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Delivery addresses added, edited, set or cleared as default and deleted, all on the server. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    private static void tapInLatestDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        Host.findText(d.getWindow().getDecorView(), text).performClick();
    }

    private static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static void save(AddressDetailActivity detail, String expectedToast) {
        detail.findViewById(R.id.tv_address_save).performClick();
        assertEquals(expectedToast, Host.toast());
    }

    @Test
    public void addChecksFieldsThenSavesOnServer() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("13918084501");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rc_address);
        Host.idleUntil(() -> false, 500);
        assertEquals(0, rows.getAdapter().getItemCount());

        list.findViewById(R.id.tv_address_add).performClick();
        Intent next = Host.nextStartedActivity();
        assertTrue(next.getBooleanExtra("isAdd", false));
        AddressDetailActivity detail = (AddressDetailActivity) Host.launch(next);
        save(detail, "请输入收货人");
        ((EditText) detail.findViewById(R.id.edt_address_name)).setText("李四");
        save(detail, "请输入联系电话");
        ((EditText) detail.findViewById(R.id.edt_address_tel)).setText("13918084599");
        save(detail, "请输入所在地");
        detail.findViewById(R.id.address_root).performClick();
        tapInLatestDialog("确定");
        assertEquals("福建省-厦门市-湖里区", ((TextView) detail.findViewById(R.id.tv_address_address)).getText().toString());
        save(detail, "请输入详细地址");
        assertEquals(0, state.addressesOf(u.id).size());
        ((EditText) detail.findViewById(R.id.edt_address_detail)).setText("软件园二期 1 号");
        detail.findViewById(R.id.tv_address_save).performClick();
        assertTrue(Host.idleUntil(detail::isFinishing, 15000));

        List<State.Address> saved = state.addressesOf(u.id);
        assertEquals(1, saved.size());
        assertEquals("李四", saved.get(0).name);
        assertEquals("福建省-厦门市-湖里区 软件园二期 1 号", State.addressText(saved.get(0)));
        assertTrue(saved.get(0).isDefault);
    }

    @Test
    public void defaultIsSetAndClearedEditedAndDeletedAfterConfirming() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("13918084502");
        State.Address first = state.addAddress(u.id, "王五", "13918084511", "福建省-厦门市-思明区 中山路 8 号");
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.rc_address);
        assertTrue(Host.idleUntil(() -> row(rows, 0) != null, 15000));
        assertEquals(first.id, DaoHelper.getInstance().getDefaultAddressBean().getID());
        row(rows, 0).findViewById(R.id.item_address_default).performClick();
        assertEquals("当前只有一个地址,无法设为非默认地址", Host.toast());
        assertTrue(state.address(first.id).isDefault);

        State.Address second = state.addAddress(u.id, "赵六", "13918084512", "福建省-福州市-鼓楼区 五一路 2 号");
        controller.pause().resume();
        assertTrue(Host.idleUntil(() -> rows.getAdapter().getItemCount() == 2 && row(rows, 1) != null, 15000));
        row(rows, 1).findViewById(R.id.item_address_default).performClick();
        assertTrue(Host.idleUntil(() -> state.address(second.id).isDefault, 15000));
        assertFalse(state.address(first.id).isDefault);
        assertEquals("福建省-福州市-鼓楼区 五一路 2 号", State.addressText(state.address(second.id)));
        assertTrue(Host.idleUntil(() -> second.id.equals(DaoHelper.getInstance().getDefaultAddressBean().getID()), 15000));
        assertTrue(Host.idleUntil(() -> list.mAdrBeans.get(1).isActive(), 15000));
        Host.idleUntil(() -> false, 300);

        // clearing the default leaves none
        assertTrue(Host.idleUntil(() -> row(rows, 1) != null, 5000));
        row(rows, 1).findViewById(R.id.item_address_default).performClick();
        assertTrue(Host.idleUntil(() -> !state.address(second.id).isDefault, 15000));
        assertTrue(Host.idleUntil(() -> DaoHelper.getInstance().getDefaultAddressBean() == null, 15000));
        assertTrue(Host.idleUntil(() -> !list.mAdrBeans.get(1).isActive(), 15000));
        Host.idleUntil(() -> false, 300);

        // edit the first
        assertTrue(Host.idleUntil(() -> row(rows, 0) != null, 5000));
        row(rows, 0).findViewById(R.id.item_address_edit).performClick();
        AddressDetailActivity detail = (AddressDetailActivity) Host.launch(Host.nextStartedActivity());
        assertEquals("中山路 8 号", ((EditText) detail.findViewById(R.id.edt_address_detail)).getText().toString());
        ((EditText) detail.findViewById(R.id.edt_address_name)).setText("王五五");
        detail.findViewById(R.id.tv_address_save).performClick();
        assertTrue(Host.idleUntil(() -> "王五五".equals(state.address(first.id).name), 15000));
        assertEquals("福建省-厦门市-思明区 中山路 8 号", State.addressText(state.address(first.id)));

        // delete the second, only once confirmed
        controller.pause().resume();
        assertTrue(Host.idleUntil(() -> row(rows, 1) != null, 15000));
        row(rows, 1).findViewById(R.id.item_address_del).performClick();
        Host.idleUntil(() -> false, 300);
        assertTrue(state.address(second.id) != null);
        tapInLatestDialog("确定");
        assertTrue(Host.idleUntil(() -> rows.getAdapter().getItemCount() == 1, 15000));
        assertNull(state.address(second.id));
        assertEquals(1, state.addressesOf(u.id).size());
    }

    @Test
    public void loneAddressThatIsNotDefaultBecomesDefault() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("13918084503");
        State.Address only = state.addAddress(u.id, "钱七", "13918084513", "福建省-厦门市-思明区 中山路 9 号");
        state.setDefaultAddress(only, false);
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rc_address);
        assertTrue(Host.idleUntil(() -> row(rows, 0) != null, 15000));
        row(rows, 0).findViewById(R.id.item_address_default).performClick();
        assertTrue(Host.idleUntil(() -> state.address(only.id).isDefault, 15000));
    }
}
