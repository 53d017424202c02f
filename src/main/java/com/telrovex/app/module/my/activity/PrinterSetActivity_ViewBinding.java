/*
 * Fills PrinterSetActivity's annotated view fields from a root view and clears them on unbind.
 * Each lookup fails with an exception naming the field when the view is missing or, for typed
 * lookups, of the wrong class. The target reference is held until unbind, which nulls every field
 * and rejects a second call.
 */
package com.telrovex.app.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.view.BatteryView;

public class PrinterSetActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null while bindings are active; unbind sets it to null to mark them cleared.
     */
    private PrinterSetActivity target;

    public PrinterSetActivity_ViewBinding(PrinterSetActivity target)
    {
        // Uses the activity window's decor view as the search root.
        this(target,target.getWindow().getDecorView());
    }

    public PrinterSetActivity_ViewBinding(PrinterSetActivity target,View source)
    {
        this.target=target;
        target.tvBreakTitle=Utils.findRequiredViewAsType(source,R.id.tv_break_title,"field 'tvBreakTitle'",TextView.class);
        target.tvDeviceName=Utils.findRequiredViewAsType(source,R.id.tv_device_name,"field 'tvDeviceName'",TextView.class);
        // The fields declared as plain View use the untyped lookup, so no class check is made.
        target.viewDeviceNumber=Utils.findRequiredView(source,R.id.view_device_number,"field 'viewDeviceNumber'");
        target.tvDeviceNumber=Utils.findRequiredViewAsType(source,R.id.tv_device_number,"field 'tvDeviceNumber'",TextView.class);
        target.tvQuantityEelectricity=Utils.findRequiredViewAsType(source,R.id.quantity_of_electricity,"field 'tvQuantityEelectricity'",TextView.class);
        target.batteryView=Utils.findRequiredViewAsType(source,R.id.batteryView,"field 'batteryView'",BatteryView.class);
        target.tvDeviceVersion=Utils.findRequiredViewAsType(source,R.id.tv_device_version,"field 'tvDeviceVersion'",TextView.class);
        target.tvShutTime=Utils.findRequiredViewAsType(source,R.id.shut_time,"field 'tvShutTime'",TextView.class);
        target.tvResidueLength=Utils.findRequiredViewAsType(source,R.id.tvResidueLength,"field 'tvResidueLength'",TextView.class);
        target.ivDeviceImg=Utils.findRequiredViewAsType(source,R.id.iv_device_img,"field 'ivDeviceImg'",ImageView.class);
        target.viewBatteryLevel=Utils.findRequiredView(source,R.id.view_battery_Level,"field 'viewBatteryLevel'");
        target.ivRedDot=Utils.findRequiredViewAsType(source,R.id.ivRedDot,"field 'ivRedDot'",ImageView.class);
        target.electricityIcon=Utils.findRequiredViewAsType(source,R.id.quantity_of_electricity_icon,"field 'electricityIcon'",ImageView.class);
    }

    @Override
    public void unbind()
    {
        // A second unbind finds target null and throws IllegalStateException.
        PrinterSetActivity target=this.target;
        if(target==null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so even a partial unbind is treated as done.
        this.target=null;
        target.tvBreakTitle=null;
        target.tvDeviceName=null;
        target.viewDeviceNumber=null;
        target.tvDeviceNumber=null;
        target.tvQuantityEelectricity=null;
        target.batteryView=null;
        target.tvDeviceVersion=null;
        target.tvShutTime=null;
        target.tvResidueLength=null;
        target.ivDeviceImg=null;
        target.viewBatteryLevel=null;
        target.ivRedDot=null;
        target.electricityIcon=null;
    }
}
