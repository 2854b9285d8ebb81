/*
 * Callback base that reads the whole response body and parses it as a ResualtModel envelope,
 * leaving onResponse and onError to subclasses.
 */
package xyz.brasarix.hongbao.utils;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

import xyz.brasarix.hongbao.model.ResualtModel;

public abstract class ResultCallback extends Callback<ResualtModel> {
    @Override
    public ResualtModel parseNetworkResponse(Response response) throws Exception {
        // string() consumes the body, so the body can be read only once, and malformed JSON throws
        // from here rather than reaching onResponse.
        return GsonUtil.GsonToBean(response.body().string(), ResualtModel.class);
    }
}
