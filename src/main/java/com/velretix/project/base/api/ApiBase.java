/*
 * Describes one HTTP API call. Callers fill in URL parameters, POST parameters, headers and upload
 * parts, then get the URL from getUri, getUriAndParams or getExternalUri, which join baseUrl,
 * urlResource and the URL-encoded parameters. getUri and getUriAndParams also write the device,
 * resolution, user-agent, token and encoding headers into the header map, so those headers exist
 * only after one of them has run. After the call, the same object holds the status code, the
 * parsed data or error, the response headers and the timing. hasData and isStatusOK decide whether
 * the result can be used.
 */
package com.velretix.project.base.api;

import android.text.TextUtils;

import com.android.internal.http.multipart.Part;
import com.android.volley.Request;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.util.DeviceUtil;
import com.velretix.project.util.HttpUtils;
import com.velretix.project.util.SharedPreferenceUtils;

import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求的数据对象实现的基类
 */
public class ApiBase {

    /**
     * Evaluates to "?resource=", so each query string built by getUri starts with an empty
     * resource key before the "&"-joined parameters.
     */
    public static final String RESOURCE = String.format("?%s=", GeneralRequestParameter.RES_PARAMS);

    private String originalData = null;     //请求包的原始数据

    /**
     * Defaults to Volley's GET; it is only stored here and read back through getRequestMthod.
     */
    private int mMethod = Request.Method.GET;

    /**
     * Marks a multipart request; the parts themselves are held in partList.
     */
    private boolean isUpload = false;

    private boolean isVerificationToken = true;//是否需要验证token，网络请求默认带上token


    /**
     * A HashMap keeps one value per name, so addCommonRequestParams can run many times and only
     * overwrites its own entries.
     */
    private HashMap<String, String> headers = new HashMap<>();

    /**
     * URL请求参数
     */
    private LinkedHashMap<String, String> params = new LinkedHashMap<>();

    /**
     * Post参数
     */
    private HashMap<String, String> mPostParams = new HashMap<>();

    /**
     * 当前请求的Uri值
     */
    private String originalUri;

    /**
     * 请求的资源路径
     */
    private String urlResource;

    /**
     * 上传请求的分段数据
     */
    private List<Part> partList;

    private int flag;

    private int ownerId;

    /**
     * 获取的返回码信息
     *
     * 参照{@link ApiStatusCode}
     */
    private int statusCode;

    /**
     * 当前请求是代表的返回对象
     */
    private Class<?> responseClass;
    /**
     * 解析出来的数据模型对象
     */
    private Object data;

    /**
     * 请求的返回头信息
     */
    private Map<String, String> responseHeaders;
    /**
     * 解析出来的错误信息
     */
    private Object error;

    /**
     * Prefix used by getUri; an absolute urlResource makes getUri skip it, but it must still be
     * non-null.
     */
    private String baseUrl;

    /**
     * The timing fields are only stored here; callers set and read them.
     */
    private long mReqStartTime;
    private long mReqEndTime;

    long parasJsonTime;
    /**
     * @param cls 返回对象值，baseUrl默认HOST
     */
    public ApiBase(Class<?> cls) {
        responseClass = cls;
        // isStatusOK() stays false until a status is set.
        statusCode = ApiStatusCode.Uknown;
        // Copies the value HOST has at this moment, so a later change to HOST does not affect this
        // request.
        baseUrl = ConstantData.HOST;
    }

    /**
     * @param cls 返回对象值
     * @param baseUrl 请求的基础地址
     */
    public ApiBase(Class<?> cls, String baseUrl) {
        responseClass = cls;
        statusCode = ApiStatusCode.Uknown;
        // Any base is accepted here, but getUri records originalUri only when this value equals
        // ConstantData.HOST.
        this.baseUrl = baseUrl;
    }

    public boolean isVerificationToken() {
        return isVerificationToken;
    }

    public void setVerificationToken(boolean verificationToken) {
        isVerificationToken = verificationToken;
    }

    public List<Part> getPartList() {
        return partList;
    }

    public void setPartList(List<Part> partList) {
        this.partList = partList;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public String getOriginalUri() {
        return originalUri;
    }

    public void setOriginalUri(String originalUri) {
        this.originalUri = originalUri;
    }

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

    public int getRequestMthod() {
        return mMethod;
    }

    public void setRequestMethod(int method) {
        mMethod = method;
    }

    /**
     * Api请求需要附带的字段值
     */
    public interface GeneralRequestParameter {
        /**
         * RES_PARAMS is the query key inside RESOURCE; addCommonRequestParams uses the other names
         * as header names, resolution included.
         */
        String DEVICEID = "X-Device-ID";
        String RESOLUTION = "resolution";
        String RES_PARAMS = "resource";
        String USER_AGENT = "User-Agent";
        String X_TOKEN = "X-token";
        String ACCEPT_ENCODING = "Accept-Encoding";
    }

    /**
     * 服务器返回码的规范
     */
    public interface ApiStatusCode {
        /**
         * isStatusOK compares against OK only, so every other code, Timeout included, counts as a
         * failure.
         */
        public int OK = 200;
        public int Uknown = -1;
        public int Timeout = 100;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isStatusOK() {
        return statusCode == ApiStatusCode.OK;
    }

    public boolean hasData() {
        // Needs non-null data, and with a response class the data must be an instance of it.
        // Example: status 200, responseClass null, data null gives false here but true from
        // isStatusAndResponseClassOk.
        return isStatusOK() && data != null && (responseClass == null || responseClass.isInstance(data));
    }

    public boolean isStatusAndResponseClassOk() {
        // With a non-null responseClass a null data already fails isInstance, so this differs from
        // hasData only when responseClass is null.
        return isStatusOK() && (responseClass == null || responseClass.isInstance(data));
    }

    public Object getData() {
        return data;
    }

    public void setData(Object val) {
        data = val;
    }

    /**
     * 存储当前请求返回错误的信息
     */
    public Object getError() {
        return error;
    }

    public void setError(Object val) {
        error = val;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String val) {
        this.baseUrl = val;
    }

    public String getUrlResource() {
        return urlResource;
    }

    /**
     * 指定当前请求的资源地址，也就是定义Uri
     */
    public void setUrlResource(String val) {
        this.urlResource = val;
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(Class<?> cls) {
        this.responseClass = cls;
    }

    public void setReqStartTime(long startTime) {
        mReqStartTime = startTime;
    }

    public long getReqStartTime() {
        return mReqStartTime;
    }

    public void setReqEndTime(long endTime) {
        mReqEndTime = endTime;
    }

    public long getReqEndTime() {
        return mReqEndTime;
    }

    public long getParasJsonTime() {
        return parasJsonTime;
    }

    public void setParasJsonTime(long parasJsonTime) {
        this.parasJsonTime = parasJsonTime;
    }

    /**
     * Runs on every URL build through getParams. The token is read from preferences each time, so
     * a token stored between two builds changes the header.
     */
    protected void addCommonRequestParams() {
        addRequestHeader(GeneralRequestParameter.DEVICEID, DeviceUtil.getAndroidId());
        addRequestHeader(GeneralRequestParameter.RESOLUTION, DeviceUtil.getResolutionWithXFormat());
        addRequestHeader(GeneralRequestParameter.USER_AGENT, HttpUtils.getUserAgent());
        // 获取token信息进行填写
        String token = SharedPreferenceUtils.getString(ConstantData.SPKey.TOKEN,"");
        // Added whether or not isVerificationToken is set; that flag is not checked here.
        addRequestHeader(GeneralRequestParameter.X_TOKEN, token);
        addRequestHeader(GeneralRequestParameter.ACCEPT_ENCODING, "gzip, deflate");
    }

    /**
     * 构建请求Uri：baseUrl + urlResource + 参数
     */
    public String getUri() {
        // Checked first, so a missing base throws InvalidParameterException even when an absolute
        // urlResource would not use it.
        if (baseUrl == null) {
            throw new InvalidParameterException("must set baseUrl for API request");
        }

        // Null when there are no usable parameters. In that case either branch builds the URL
        // with no query string.
        String params = getParams(null);
        String format = null;
        if (urlResource != null && (urlResource.contains("http://") || urlResource.contains("https://"))) {
            format = "%s" + RESOURCE + "&%s";
            format = params != null ? String.format(format, urlResource, params) : urlResource;
        } else {
            if (params != null) {
                format = "%s%s" + RESOURCE + "&%s";
                // Example: baseUrl "B", urlResource "r/" and parameter id=3 give
                // "Br/?resource=&id=3".
                format = String.format(format, baseUrl, urlResource, params);
            } else {
                format = "%s%s";
                // Without parameters, no "?resource=" is appended at all.
                format = String.format(format, baseUrl, urlResource);
            }
        }
        // originalUri is only recorded for requests against the default host, compared by string
        // equality with the current HOST.
        if (ConstantData.HOST.equals(baseUrl)){
            originalUri = format;
        }
        return format;
    }

    public String getExternalUri() {
        // externalUrl 必须是构造实例化的时候就设置
        String params = formatParams(null);

        String fromal = null;
        String baseUrl = getBaseUrl();

        if (params != null) {
            fromal = String.format("%s?%s", baseUrl, params);
        } else {
            fromal = baseUrl;
        }
        return fromal;
    }

    /**
     * Joins baseUrl and the parameters, with no urlResource and no resource key. A "?" already in
     * baseUrl switches the joiner to "&", e.g. "B?x=1" plus "id=3" gives "B?x=1&id=3".
     */
    public String getUriAndParams() {
        final String amp = "&";
        final String pointer = "?";
        String params = getParams(null);
        String baseUrl = getBaseUrl();
        String format = null;
        if (params != null) {
            if (baseUrl.contains(pointer)) {
                format = "%s" + amp + "%s";
                baseUrl = String.format(format, baseUrl, params);
            } else {
                format = "%s" + pointer + "%s";
                baseUrl = String.format(format, baseUrl, params);
            }
        }
        return baseUrl;
    }


    protected String getParams(String extraArgs) {
        // The header refresh runs before formatting, so each caller that builds a URL through here
        // also gets the current common headers.
        addCommonRequestParams();
        return formatParams(extraArgs);
    }

    /**
     * Returns extraArgs unchanged, null if it was null, when no parameter has a non-empty key.
     * Otherwise each pair is appended after it in insertion order.
     */
    private String formatParams(String extraArgs){
        String keyValue = null;
        String paraFormat = "%s=%s";
        String appendPara = "%s&%s=%s";
        for (String key : params.keySet()) {
            // Empty keys can only come from direct writes to the map returned by getParams(),
            // because both add methods reject them.
            if (!TextUtils.isEmpty(key)) {
                // Only values are encoded and keys go in as they are, e.g. {q:"a b", p:""} becomes
                // "q=a+b&p=".
                keyValue = URLEncoder.encode(params.get(key));
                if (extraArgs == null) {
                    extraArgs = String.format(paraFormat, key, keyValue);
                } else {
                    extraArgs = String.format(appendPara, extraArgs, key, keyValue);
                }
            }
        }
        return extraArgs;
    }


    /**
     * 获取Post请求的参数
     */
    public HashMap<String, String> getPostParams() {
        return mPostParams;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }
    /**
     * 添加url参数
     *
     * @param field 参数中的field
     * @param value 参数中的value
     */
    public void addUrlParameter(String field, String value) {
        // Empty names are dropped without any error.
        if (TextUtils.isEmpty(field)) {
            return;
        }
        // Null or empty values become "", so the key still appears as "field=" in the URL; an
        // existing value for the field is replaced.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        params.put(field, value);
    }

    /**
     * 统一参数设置方法，如果传入参数为null，则传""在URL中；已有非空值时不覆盖
     * @param field 参数中的field
     * @param value 参数中的value
     */
    public void addUrlParameterIfNecessary(String field,String value) {
        if (TextUtils.isEmpty(field)) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        // An existing non-empty value wins and an existing empty one is replaced. E.g. after
        // "a"->"", a call with "a"->"1" stores "1", but a later "a"->"2" is ignored.
        if (params.containsKey(field) && !TextUtils.isEmpty(params.get(field))) {
            return;
        }
        params.put(field, value);
    }

    /**
     * 添加Post请求参数
     * @param field 参数中的field
     * @param value 参数中的value
     */
    public void addPostParameter(String field, String value) {
        // Same rules as addUrlParameter, but for the POST map, which the URL builders never read.
        if (TextUtils.isEmpty(field)) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        mPostParams.put(field, value);
    }

    /**
     * 添加请求头参数
     * @param headName 请求头名称
     * @param headValue 请求头的值
     */
    public void addRequestHeader(String headName, String headValue) {
        // No checks here: null names or values are stored as given, and a repeated name overwrites
        // the earlier value.
        headers.put(headName, headValue);
    }

    public Map<String, String> getRequestHeader() {
        return headers;
    }

    public HashMap<String, String> getParams() {
        // Returns the live map, so changes made through it show up in the next URL that is built.
        return params;
    }

    @Override
    public String toString() {
        return "ApiBase{" +
                "baseUrl='" + baseUrl + '\'' +
                ", headers=" + headers +
                ", params=" + params +
                '}';
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(Map<String, String> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    /**
     * 根据来源添加对应的url参数
     * @param from 来源，参照{@link ConstantData.EMFromValue}
     */
    public void setNewsFrom(int from) {
        // Only Push and SchemeCall add a parameter; Unknown and any other value leave the URL as
        // it is.
        switch (from) {
            case ConstantData.EMFromValue.Push:
                addUrlParameter("pushFrom", ConstantData.PUSH_FROM);
                break;
            case ConstantData.EMFromValue.SchemeCall:
                addUrlParameter("callBy", "androidWeibo");
                break;
        }
    }

    public interface IApiExecutor {
        /**
         * Takes the request, the dispatcher that receives its outcome and a flag about earlier
         * requests; what the flag does depends on the implementation.
         */
        void execute(ApiBase api, IApiResultDispatcher resultDispatcher, boolean cancelPreviousRequest);
    }
    //添加请求结果回调结口
    public interface IApiResultDispatcher {
        /**
         * Both callbacks get the request itself, so handlers can read the status code, headers and
         * timing from it.
         */
        void onResponseOK(Object data,ApiBase api);
        void onResponseError(Object data,ApiBase api);
    }
}
