/*
 * Shows the country calling codes from the bundled asset countryCodes.json and returns the chosen
 * one to the caller. initData parses the file with Gson, sorts the list in place by zone and gives
 * that same list to CountryCodeAdapter, so a click position indexes it exactly as displayed. A tap
 * puts the zone, without a plus sign, into the launching intent's "CountryCode" extra and finishes
 * with RESULT_OK; the back arrow finishes with no result.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.modules.login.adapter.CountryCodeAdapter;
import com.vallelia.dongha_ls.modules.login.entity.CountryCodeBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodeActivity extends BaseActivity {

    CountryCodeAdapter adapter;
    Gson gson;
    ArrayList<CountryCodeBean> countryCodes = new ArrayList<>();
    @BindView(R.id.view_title)
    TitleView viewTitle;
    @BindView(R.id.list_code)
    ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_code;
    }

    @Override
    public void initViews() {
        viewTitle.setCenterText(getString(R.string.choose_country_code));
        viewTitle.setLeftResource(R.mipmap.iv_device_back);
        viewTitle.setSpaceLineShow(true);
        viewTitle.setLeftClickListener(v -> CountryCodeActivity.this.finish());
    }

    @Override
    public void initData() {

        gson = new Gson();

        // Try-with-resources closes the buffered reader, the stream reader and the asset stream
        // even when reading or parsing throws.
        try (InputStream inputStream = getAssets().open("countryCodes.json");
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String line;
            // Line breaks are dropped while joining, which is harmless for JSON because they are
            // only whitespace between tokens.
            StringBuffer buffer = new StringBuffer();
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }

            countryCodes = gson.fromJson(buffer.toString(), new TypeToken<List<CountryCodeBean>>() {
            }.getType());
            sortCountryCodes(countryCodes);

        } catch (Exception e) {
            // Failures are only printed and the adapter is still built; if the asset cannot be
            // opened or read, countryCodes is still the empty list it was initialised with.
            e.printStackTrace();
        }


        adapter = new CountryCodeAdapter(this, countryCodes, R.layout.countrycode_item);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = getIntent();
            intent.putExtra("CountryCode", "" + countryCodes.get(i).getZone());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Sorts ascending by the sign of the zone difference: for zones 86 and 1, 86 - 1 > 0 returns
     * 1, so 1 is placed first.
     */
    private void sortCountryCodes(List<CountryCodeBean> countryCodes) {
        Collections.sort(countryCodes, (o1, o2) -> {
            if (o1.getZone() - o2.getZone() > 0) {
                return 1;
            } else if (o1.getZone() - o2.getZone() < 0) {
                return -1;
            } else {
                return 0;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
