/*
 * Manages the user's delivery addresses through one request helper. Every call posts the session,
 * plus an optional id or the form fields. An answer whose end is "ok" hides the form and replaces
 * the whole list with the one returned. showList also copies the default address (type "0") into
 * the prefs keys the claim screen reads, or removes defaultID when none is left. editingId links
 * the form to save: 0 means add, any other value means update that address. In choose mode a row
 * tap instead marks that row, stores it as the claim's address and finishes.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.adapter.AddressAdapter;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.api.ApiUrls;
import com.example.wby.facaizhu.bean.Address;
import com.example.wby.facaizhu.bean.MsgBean;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收货地址; opened from the personal center. Lists the user's addresses; "管理" shows each row's
 * set-default, edit and delete controls, and the form below the list adds or edits one. Every
 * answer carries the whole list, and its default address is stored as login stores it.
 * Opened from a 白拿 claim with "choose" set, a tap on a row chooses that address for the claim
 * ("addressID", and "addressShown" for the claim screen to show) and returns.
 */
public class AddressActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The adapter holds this same list object, so showList refills it in place and notifies the
     * adapter instead of replacing it.
     */
    private List<Address.MUsersAddressesBean> addresses = new ArrayList<>();
    private AddressAdapter adapter;
    private TextView manageBtn;
    private View form;
    private EditText nameEdit, phoneEdit, areaEdit, detailEdit;
    /** The address the form edits; 0 while it adds a new one. */
    private int editingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_activity);

        manageBtn = (TextView) findViewById(R.id.address_manage_btn);
        form = findViewById(R.id.address_form);
        nameEdit = (EditText) findViewById(R.id.address_name);
        phoneEdit = (EditText) findViewById(R.id.address_phone);
        areaEdit = (EditText) findViewById(R.id.address_area);
        detailEdit = (EditText) findViewById(R.id.address_detail);
        // Row controls report here together with the tapped view; that view's id picks the action.
        adapter = new AddressAdapter(this, addresses, new AddressAdapter.AddressClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Address.MUsersAddressesBean item = addresses.get(position);
                switch (v.getId()) {
                    case R.id.isdefault_layout:
                        // Set-default and delete send only the row's id; the full list in the
                        // answer then refreshes the screen.
                        post(ApiUrls.setDefaultAddressPath, item.getId());
                        break;
                    case R.id.item_edit_btn:
                        // Fills the form from the row and remembers its id, so save updates this
                        // address instead of adding one.
                        showForm(item.getId(), item.getContractName(), item.getPhoneOpen(), item.getAddress(), item.getAddressDetail());
                        break;
                    case R.id.item_del_btn:
                        post(ApiUrls.delUserAddressPath, item.getId());
                        break;
                    default:
                        break;
                }
            }
        }, 0);
        ((ListView) findViewById(R.id.address_list)).setAdapter(adapter);
        // Outside choose mode a tap on a row, away from its controls, does nothing.
        if (getIntent().getBooleanExtra("choose", false)) {
            ((ListView) findViewById(R.id.address_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Address.MUsersAddressesBean chosen = addresses.get(position);
                    for (Address.MUsersAddressesBean item : addresses) {
                        // Exactly one row ends up checked: the chosen one.
                        item.setChecked(item == chosen);
                    }
                    adapter.notifyDataSetChanged();
                    PrefsUtils.putInt("Facai", "addressID", chosen.getId());
                    // For example: name, two spaces, phone, a newline, then area and detail run
                    // together; FreeDetail_Activity shows this line as it stands.
                    PrefsUtils.putString("Facai", "addressShown", chosen.getContractName() + "  " + chosen.getPhoneOpen()
                            + "\n" + chosen.getAddress() + chosen.getAddressDetail());
                    finish();
                }
            });
        }

        findViewById(R.id.address_exit_btn).setOnClickListener(this);
        manageBtn.setOnClickListener(this);
        findViewById(R.id.address_add_btn).setOnClickListener(this);
        findViewById(R.id.address_save_btn).setOnClickListener(this);

        // Initial load: an id of 0 sends only the session, with no id.
        post(ApiUrls.getUserAddressPath, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_exit_btn:
                finish();
                break;
            case R.id.address_manage_btn:
                // Toggling editMode and notifying the adapter shows or hides every row's controls.
                adapter.editMode = !adapter.editMode;
                manageBtn.setText(adapter.editMode ? "完成" : "管理");
                adapter.notifyDataSetChanged();
                break;
            case R.id.address_add_btn:
                // An id of 0 with blank fields puts the form in add mode.
                showForm(0, "", "", "", "");
                break;
            case R.id.address_save_btn:
                save();
                break;
            default:
                break;
        }
    }

    private void showForm(int id, String name, String phone, String area, String detail) {
        editingId = id;
        nameEdit.setText(name);
        phoneEdit.setText(phone);
        areaEdit.setText(area);
        detailEdit.setText(detail);
        form.setVisibility(View.VISIBLE);
    }

    private void save() {
        HashMap<String, Object> params = userParams();
        params.put("contractName", nameEdit.getText().toString());
        params.put("phoneOpen", phoneEdit.getText().toString());
        params.put("address", areaEdit.getText().toString());
        params.put("addressDetail", detailEdit.getText().toString());
        // For example, editingId 12 sends id 12 to the update path, while 0 sends no id to the add
        // path.
        if (editingId != 0) {
            params.put("id", editingId);
        }
        request(editingId != 0 ? ApiUrls.updateUserAddressPath : ApiUrls.addUserAddressPath, params);
    }

    private HashMap<String, Object> userParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        return params;
    }

    /** Calls a path with the session, and with the address id unless it is 0. */
    private void post(String path, int id) {
        HashMap<String, Object> params = userParams();
        if (id != 0) {
            params.put("id", id);
        }
        request(path, params);
    }

    private void request(String path, HashMap<String, Object> params) {
        ApiClient.getInstance().postParameters(path, AppUtils.mapToString(params), new ApiClient.ResultCallback() {
            @Override
            public void onSuccessWithData(String data) {
                MsgBean msg = GsonUtils.fromJson(data, MsgBean.class);
                // Any message is shown, even on a refusal. The list refreshes only when end is
                // "ok", so a refused save keeps the form open with its text.
                if (!TextUtils.isEmpty(msg.getMessage())) {
                    ToastUtils.show(msg.getMessage());
                }
                if ("ok".equals(msg.getEnd())) {
                    form.setVisibility(View.GONE);
                    showList(GsonUtils.fromJson(data, Address.class).getMUsersAddresses());
                }
            }

            // A failed request changes nothing; the list and the form stay as they were.
            @Override
            public void onRequestFailed() {
            }
        });
    }

    private void showList(List<Address.MUsersAddressesBean> list) {
        addresses.clear();
        addresses.addAll(list);
        adapter.notifyDataSetChanged();
        // The first type "0" row wins and is the only one stored.
        for (Address.MUsersAddressesBean item : list) {
            if ("0".equals(item.getType())) {
                PrefsUtils.putInt("Facai", "defaultID", item.getId());
                PrefsUtils.putString("Facai", "contractName", item.getContractName());
                PrefsUtils.putString("Facai", "phone", item.getPhoneOpen());
                PrefsUtils.putString("Facai", "address", item.getAddress() + item.getAddressDetail());
                // The early return means the removal below runs only when no row is the default.
                return;
            }
        }
        // No default left (the last address was deleted): nothing to deliver to.
        PrefsUtils.removeValue("Facai", "defaultID");
    }
}
