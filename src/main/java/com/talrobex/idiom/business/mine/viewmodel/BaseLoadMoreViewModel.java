package com.talrobex.idiom.business.mine.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ApiConfig;
import app.user.UserManager;
import gson.GsonUtils;
import request.BaseRequest;
import request.RequestExecutor;

/**
 * A list the game server hands out page by page under one key. The first page loads when the
 * model is made; {@link #loadMore()} adds the next until the server says no more pages follow.
 * Call on the main thread.
 */
public abstract class BaseLoadMoreViewModel<T> extends ViewModel {

    /** Where loading stands: a page is loading, more pages follow, the list has ended, or the last load failed. */
    public enum LoadState { LOADING, MORE, END, FAILED }

    private final String key;
    private final Class<T> itemClass;
    private final MutableLiveData<List<T>> list = new MutableLiveData<>(Collections.emptyList());
    private final MutableLiveData<LoadState> loadState = new MutableLiveData<>();
    private int loadedPages;

    protected BaseLoadMoreViewModel(String key, Class<T> itemClass) {
        this.key = key;
        this.itemClass = itemClass;
        refresh();
    }

    /** The items of the pages loaded so far. */
    public LiveData<List<T>> getList() {
        return list;
    }

    public LiveData<LoadState> getLoadState() {
        return loadState;
    }

    /** Loads the first page again; it replaces the list. */
    public void refresh() {
        load(1);
    }

    /** Loads the next page, unless the list has ended. */
    public void loadMore() {
        if (loadState.getValue() != LoadState.END) {
            load(loadedPages + 1);
        }
    }

    /** Loads the page (from 1), unless a page is loading. */
    private void load(int page) {
        if (loadState.getValue() == LoadState.LOADING) {
            return;
        }
        loadState.setValue(LoadState.LOADING);
        RequestExecutor.execute(ApiConfig.SERVER_URL, new BaseRequest() {
            @Override
            public String getKey() {
                return key;
            }

            @Override
            public JSONObject buildParams() {
                try {
                    return new JSONObject().put("user_id", UserManager.getUserId()).put("page", page);
                } catch (JSONException e) {
                    return new JSONObject();
                }
            }

            @Override
            public boolean onResponse(boolean success, JSONObject result) {
                JSONObject data = success && result.optInt("errno", -1) == 0 ? result.optJSONObject("data") : null;
                JSONArray items = data == null ? null : data.optJSONArray("list");
                if (items == null) {
                    loadState.postValue(LoadState.FAILED);
                    return false;
                }
                List<T> loaded = new ArrayList<>(page == 1 ? Collections.emptyList() : list.getValue());
                for (int i = 0; i < items.length(); i++) {
                    T item = GsonUtils.fromJson(String.valueOf(items.opt(i)), itemClass);
                    if (item != null) {
                        loaded.add(item);
                    }
                }
                loadedPages = page;
                list.postValue(loaded);
                loadState.postValue(data.optBoolean("has_more") ? LoadState.MORE : LoadState.END);
                return true;
            }
        });
    }
}
