/*
 * Rewrites a request URL for the Arenti server. When UserRequestManager.useArentiServer is set,
 * getRealUrl strips a known base, finds the ServerUrl field whose value equals the remaining path,
 * and returns the base plus the same-named ArentiServerUrl value. With the flag off, the URL comes
 * back unchanged.
 */
package com.fenrofen.sdk.common;

import com.fenrofen.sdk.FenrofenSmartSdk;
import com.fenrofen.sdk.UserRequestManager;

import java.lang.reflect.Field;

public class ServerUrlUtils {
    // 使用Arenti服务器时，按ServerUrl中同名字段映射到ArentiServerUrl的路径
    public static String getRealUrl(String api){

        if (UserRequestManager.useArentiServer){
            String base = "";
            if (api.startsWith(UserRequestManager.apiUrl)){
                base = UserRequestManager.apiUrl;
            }else if (api.startsWith(FenrofenSmartSdk.apiServer)){
                base  = FenrofenSmartSdk.apiServer;
            }

            // replace removes every occurrence of the base, not only the leading one. If neither
            // base matched, base is empty and the path is compared as given.
            api  = api.replace(base,"");
            for (Field field : ServerUrl.class.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    // Interface fields are static, so the argument to get is ignored. With apiUrl
                    // B, for example, B/ppstrongs/logOut.action becomes /ppstrongs/logOut.action,
                    // matches API_DORMELIN_LOGOUT, and returns B followed by the ArentiServerUrl
                    // value of that name.
                    if (field.get(ServerUrl.class).equals(api)){
                        base+=getFieldValueByObject(ArentiServerUrl.class,field.getName());
                        return base;
                    }

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        // With the flag on and no match, the result keeps the base removed, so B/unknown returns
        // /unknown.
        return api;


    }

    private static Object getFieldValueByObject(Class clazz, String fieldName) {
        for (Field field : clazz.getDeclaredFields()) {
            field.setAccessible(true);
            if (field.getName().equals(fieldName)) {
                try {
                    return field.get(clazz);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // When no field has that name, getRealUrl concatenates this null as the text null after
        // the base.
        return null;
    }


}
