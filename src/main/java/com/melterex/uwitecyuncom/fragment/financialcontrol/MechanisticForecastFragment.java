package com.melterex.uwitecyuncom.fragment.financialcontrol;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;

import java.util.Arrays;

/**
 * 机械预报: machine, billing type and unit, hours, costs and two photo grids (credentials and
 * dated records). The type and unit popups report through the host's onEventMainThread with id 6
 * and 7, which writes type, time, linear and linear_contractor.
 */
public class MechanisticForecastFragment extends ForecastFragment {
    public TextView type;// 计费类型
    public TextView time;// 单位
    public LinearLayout linear;// 计时
    public LinearLayout linear_contractor;// 承包

    public MechanisticForecastFragment() {
        super(R.layout.fragment_mechanistcforecast, R.id.mechanistcforecast_credentials_photograph, R.id.mechanistcforecast_credentials_noScrollgridview,
                R.id.mechanistcforecast_date_photograph, R.id.mechanistcforecast_date_noScrollgridview);
    }

    @Override
    protected void initForm() {
        type = (TextView) view.findViewById(R.id.mechanistcforecast_type_text);
        time = (TextView) view.findViewById(R.id.mechanistcforecast_time_text);
        linear = (LinearLayout) view.findViewById(R.id.mechanistcforecast_linear);
        linear_contractor = (LinearLayout) view.findViewById(R.id.mechanistcforecast_linear_contractor);
        popup(R.id.mechanistcforecast_type_rela, 6, Arrays.asList("计时", "承包", "其他"));
        popup(R.id.mechanistcforecast_time_rela, 7, Arrays.asList("小时", "天", "月"));
    }
}
