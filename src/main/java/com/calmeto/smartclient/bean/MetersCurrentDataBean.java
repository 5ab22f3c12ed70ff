package com.calmeto.smartclient.bean;

import java.util.List;

/**
 * dat carries a single val string whose lines are "label(unit):value" split by newline characters,
 * as in the example above.
 */
public class MetersCurrentDataBean {


    /**
     * err : 0
     * desc :
     * dat : [{"key":"","val":"正/反向有功总(kWh):0.64\n第一象限无功(varh):0.00\n第二象限无功(varh):0.00\n第三象限无功(varh):0.00\n第四象限无功(varh):0.00\n正向有功费率1(kWh):0.00\n正向有功费率2(kWh):0.00\n正向有功费率3(kWh):0.00\n正向有功费率4(kWh):0.00\n反向有功费率1(kWh):0.00\n反向有功费率2(kWh):0.00\n反向有功费率3(kWh):0.00\n反向有功费率4(kWh):0.00\n四象限无功费率1(varh):0.00\n四象限无功费率2(varh):0.00\n四象限无功费率3(varh):0.00\n四象限无功费率4(varh):0.00\nA相电压(V):230.1\nB相电压(V):230.2\nC相电压(V):231.5"}]
     */

    public Integer err;
    public String desc;
    public List<DatBean> dat;

    /**
     * key may be empty, as in the sample; the readings live only in val.
     */
    public static class DatBean {
        /**
         * key :
         * val : 正/反向有功总(kWh):0.64
         * 第一象限无功(varh):0.00
         * 第二象限无功(varh):0.00
         * 第三象限无功(varh):0.00
         * 第四象限无功(varh):0.00
         * 正向有功费率1(kWh):0.00
         * 正向有功费率2(kWh):0.00
         * 正向有功费率3(kWh):0.00
         * 正向有功费率4(kWh):0.00
         * 反向有功费率1(kWh):0.00
         * 反向有功费率2(kWh):0.00
         * 反向有功费率3(kWh):0.00
         * 反向有功费率4(kWh):0.00
         * 四象限无功费率1(varh):0.00
         * 四象限无功费率2(varh):0.00
         * 四象限无功费率3(varh):0.00
         * 四象限无功费率4(varh):0.00
         * A相电压(V):230.1
         * B相电压(V):230.2
         * C相电压(V):231.5
         */

        public String key;
        public String val;
    }
}
