package com.selroria.android.util.helper;

import timber.log.Timber;

public class Environment {


    /**
     * Returns the realm file name for the given environment.
     * @param environment environment name (DEV, UAT or PROD)
     * @return the file name, or an empty string for an unknown environment
     */
    public static String getFileNameByEnvironment(String environment){
        String fileName="";
        // A null environment throws NullPointerException from the string switch. Matching is
        // case-sensitive.
        switch(environment){
            case "DEV":{
                Timber.d("Environment is DEV");
                fileName="realm_development.zip";
                break;
            }
            case "UAT":{
                Timber.d("Environment is UAT");
                fileName="realm_sandbox.zip";
                break;
            }
            case "PROD":{
                Timber.d("Environment is PROD");
                fileName="realm_production.zip";
                break;
            }
        }

        return fileName;
    }
}
