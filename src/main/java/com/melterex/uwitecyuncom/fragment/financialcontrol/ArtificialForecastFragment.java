package com.melterex.uwitecyuncom.fragment.financialcontrol;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 人工预报: labour team, employment type and unit, working hours, costs and two photo grids
 * (credentials and dated records). The team, type and unit popups report through the host's
 * onEventMainThread with id 3, 4 and 5, which writes name, type, time, linear and
 * linear_contractor.
 */
public class ArtificialForecastFragment extends ForecastFragment {
    public TextView name;// 劳务队
    public TextView type;// 用工类型
    public TextView time;// 单位
    public LinearLayout linear;// 计时
    public LinearLayout linear_contractor;// 包工

    public ArtificialForecastFragment() {
        super(R.layout.fragment_artificialforecast, R.id.artificialforecast_credentials_photograph, R.id.artificialforecast_credentials_noScrollgridview,
                R.id.artificialforecast_date_photograph, R.id.artificialforecast_date_noScrollgridview);
    }

    @Override
    protected void initForm() {
        name = (TextView) view.findViewById(R.id.artificialforecast_name_text);
        type = (TextView) view.findViewById(R.id.artificialforecast_type_text);
        time = (TextView) view.findViewById(R.id.artificialforecast_time_text);
        linear = (LinearLayout) view.findViewById(R.id.artificialforecast_linear);
        linear_contractor = (LinearLayout) view.findViewById(R.id.artificialforecast_linear_contractor);
        List<String> teams = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            teams.add("示例劳务队" + i);
        }
        popup(R.id.artificialforecast_name_rela, 3, teams);
        popup(R.id.artificialforecast_type_rela, 4, Arrays.asList("计时工", "包工", "其他"));
        popup(R.id.artificialforecast_time_rela, 5, Arrays.asList("小时", "天", "月"));
    }
}
