/*
 * Supplies the feedback type list for the app's current language, first from a local cache and
 * then from the server. A static block reads the bundled feedbackType.json once. loadFeedbackTypes
 * parses the cached JSON, or that bundled text, and shows the entry for the current language code,
 * falling back to English. It then calls fetchLanguage, which gets the language list from
 * AngleFitSdk once per presenter, maps the current code to a language id, fetches that language's
 * types, shows them and caches them. loadFeedbackTypes sets languageCode and feedbackTypes for
 * these later steps.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.LanguageBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.base.Presenter;
import com.vallelia.dongha_ls.modules.coolplay.entity.LocalFeedBackTypeBean;
import com.vallelia.dongha_ls.util.AppUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FeedbackTypePresenter extends Presenter<ValueCallback<LanguageBean>> {
    /**
     * Bundled default JSON, read once at class load; it stays null if the asset cannot be read.
     */
    static String feedbackTypeJson;
    List<LocalFeedBackTypeBean> feedbackTypes;
    LanguageBean language;
    String languageCode;

    Gson gson = new Gson();

    static {
        try (InputStream is = DongHaLSApplication.getInstance().getAssets().open("feedbackType.json");
             InputStreamReader isr = new InputStreamReader(is, "UTF-8");
             BufferedReader br = new BufferedReader(isr)) {
            String line;
            StringBuffer sb = new StringBuffer();
            // readLine drops line endings, so lines are joined with nothing between them. Valid
            // JSON has no raw line breaks inside strings, so the parse is unaffected.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            feedbackTypeJson = sb.toString();
            Logger.logInfo("默认反馈类型缓存：" + feedbackTypeJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadFeedbackTypes() {
        LanguageBean bean;
        try {
            // A cached list saved by cacheFeedbackType takes precedence over the bundled default.
            String languageJson = (String) SpUtils.getValue("feedback_type_data", feedbackTypeJson);
            feedbackTypes = gson.fromJson(languageJson, new TypeToken<List<LocalFeedBackTypeBean>>() {
            }.getType());
            languageCode = AppUtils.getLanguageCode();

            bean = null;

            // An "en" entry is kept as a fallback while the loop goes on; an entry for the current
            // code replaces it and stops the loop. With entries zh, en, fr and code fr, the result
            // is fr; with code de it is en. With neither present, the view gets null.
            for (LocalFeedBackTypeBean langCode : feedbackTypes) {
                if (langCode.getLangCode().equals("en")) {
                    bean = langCode.getData();
                }
                if (langCode.getLangCode().equals(languageCode)) {
                    bean = langCode.getData();
                    break;
                }
            }

            if (isViewAttached()) {
                getView().onResult(bean, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            fetchLanguage();
        }
    }

    /**
     * Replaces the data of the entry with this code, or appends a new entry. It then saves the
     * whole list as JSON under feedback_type_data for the next loadFeedbackTypes.
     */
    private void cacheFeedbackType(String languageCode, LanguageBean bean) {
        boolean exist = false;

        for (LocalFeedBackTypeBean item : feedbackTypes) {
            if (item.getLangCode().equals(languageCode)) {
                item.setData(bean);
                exist = true;
                break;
            }
        }
        if (!exist) {
            LocalFeedBackTypeBean localFeedBackTypeBean = new LocalFeedBackTypeBean();
            localFeedBackTypeBean.setLangCode(languageCode);
            localFeedBackTypeBean.setData(bean);
            feedbackTypes.add(localFeedBackTypeBean);
        }

        SpUtils.putValue("feedback_type_data", gson.toJson(feedbackTypes));
        Logger.logInfo("更新反馈类型缓存：" + gson.toJson(feedbackTypes));
    }

    private void fetchLanguage() {
        // The language list is requested only while none is held. A failed request or a null
        // result leaves it unset, and nothing more is shown.
        if (language == null) {
            AngleFitSdk.getInstance().getLanguageType(new ResultCallback<LanguageBean>() {
                @Override
                public void success(LanguageBean object) {
                    onLanguageLoaded(object);
                }

                @Override
                public void error(AGException exception) {
                }

                public void onLanguageLoaded(LanguageBean languageBean) {
                    if (languageBean != null) {
                        language = languageBean;
                        fetchFeedbackTypeByLanguage();
                    }
                }

            });
        } else if (language != null) {
            fetchFeedbackTypeByLanguage();
        }
    }

    private void fetchFeedbackTypeByLanguage() {
        LanguageBean.LookupItemsBean lookupItemsBean = null;
        // Finds the lookup item whose item code equals the app's language code. With no match, the
        // view receives an empty LanguageBean marked as success, and no server request is made.
        for (LanguageBean.LookupItemsBean lookupItem : language.getLookupItems()) {
            if (lookupItem.getItemCode().equals(languageCode)) {
                lookupItemsBean = lookupItem;
                break;
            }
        }
        if (lookupItemsBean != null) {
            fetchFeedbackType(lookupItemsBean.getItemId() + "");
        } else if (isViewAttached()) {
            LanguageBean languageBean = new LanguageBean();

            ArrayList<LanguageBean.LookupItemsBean> lookupItems = new ArrayList<>();
            languageBean.setLookupItems(lookupItems);
            getView().onResult(languageBean, true);
        }
    }

    private void fetchFeedbackType(String languageId) {
        // A failed request gives the view null with false. A successful one is shown and cached
        // only while a view is attached.
        AngleFitSdk.getInstance().getFeedBackType(languageId, new ResultCallback<LanguageBean>() {
            @Override
            public void success(LanguageBean object) {
                onLanguageLoaded(object);
            }

            @Override
            public void error(AGException exception) {
                if (isViewAttached()) {
                    getView().onResult(null, false);
                }
            }

            public void onLanguageLoaded(LanguageBean languageBean) {
                if (isViewAttached()) {
                    getView().onResult(languageBean, true);
                    cacheFeedbackType(languageCode, languageBean);
                }
            }
        });
    }
}
