package ixvonor.ymtgroup.com.mobileoperatorplan.Mydatabase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper. Every value is kept under PRE_KEY, and the file name can change from
 * call to call.
 */
public class ForSharepre {
    private Context context;
    private SharedPreferences sharedPreferences;
    public static final String PRE_NAME="Sharepre",PRE_KEY = "ShareKey";
    public ForSharepre(Context context) {
        this.context = context;
    }
    /**
     * The argument names the preferences file and the stored value is a fixed marker. A non-empty
     * getValue(name) therefore shows that save ran for that name.
     */
    public void save(String name){
        sharedPreferences= context.getSharedPreferences(name,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PRE_KEY,"myownkey");
        editor.commit();
    }
    /**
     * Always writes to the "checkid" file, so read it back with getValue("checkid").
     */
    public void savemessage(String check){
        sharedPreferences= context.getSharedPreferences("checkid",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PRE_KEY,check);
        editor.commit();
    }
    public String getValue(String name){
        sharedPreferences= context.getSharedPreferences(name,Context.MODE_PRIVATE);
        // A file or key that was never written gives the empty default.
        return sharedPreferences.getString(PRE_KEY, "");
    }
}
