/*
 * Builds a task URL whose client_language is 1 for Chinese, 3 for Portuguese and 2 for any other
 * default-locale language.
 */
package com.calmeto.smartclient.utils;

import java.util.Locale;

public class CpsUtils {

    public static String getCpsUrl(){

        String language = Locale.getDefault().getLanguage();
        int cs;

        if(language.equals("pt")){
            cs = 3;
        }else if(language.equals("zh")){
            cs = 1;
        }else {
            cs = 2;
        }

        return "https://cps.vendor.example/cps/?action=getTask&client=2&client_content=1&client_language="+cs;

    }

}
