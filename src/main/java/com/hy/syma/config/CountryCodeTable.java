/*
 * Four constant lookup tables of country rows: an English and a Chinese table for each of two
 * variants. There are no methods, so callers index the arrays directly. Row 0 of every table is
 * the "-1" entry with value "2"; every other row starts with a four-character hex-style code. All
 * cells are strings, so a caller that needs a number must parse the code or the value itself. The
 * English and Chinese tables list rows in different orders, so a row is matched across languages
 * by its code, not by its index.
 */
package com.hy.syma.config;

// Each row is {country code, display name, numeric value for that country}.
// The "Alt" tables hold the same countries with a different third column.
public class CountryCodeTable{
    /**
     * Rows are mostly in English alphabetical order, but not strictly: MONTENEGRO comes after
     * SAUDIA ARABIA, and the UAE row comes before UKRAINE, so a binary search by name would miss
     * rows. The third column here takes only "0", "2", "36" or "149". Codes are mostly upper-case
     * hex, but AZERBAIJAN is stored as "801f", so an exact String.equals against "801F" finds no
     * row. Integer.parseInt(code, 16) accepts either case, turning "80FA" into 33018 and "-1" into
     * -1. The final modifier fixes only the array reference, so any cell can still be reassigned,
     * and every reader sees the change.
     */
    public static final String[][] countryTableEn = new String[][]{
            {"-1","UNIVERSAL2.4G","2"},{"8008","ALBANIA","36"},{"800C","ALGERIA","36"},
            {"8020","ARGENTINA","36"},{"8033","ARMENIA","36"},{"8215","ARUBA","36"},
            {"8024","AUSTRALIA","36"},{"8028","AUSTRIA","36"},{"801f","AZERBAIJAN","36"},
            {"8030","BAHRAIN","36"},{"8032","BANGLADESH","0"},{"8034","BARBADOS","149"},
            {"8070","BELARUS","36"},{"8038","BELGIUM","36"},{"8054","BELIZE","149"},
            {"8044","BOLVIA","149"},{"8046","BOSNIA AND HERZEGOVINA","36"},{"804C","BRAZIL","149"},
            {"8060","BRUNEI DARUSSALAM","149"},{"8064","BULGARIA","36"},{"8074","CAMBODIA","36"},
            {"807C","CANADA","149"},{"9389","CANADA_AP","0"},{"8098","CHILE","149"},{"809C","CHINA","36"},
            {"80AA","COLOMBIA","149"},{"80BC","COSTA RICA","149"},{"80BF","CROATIA","36"},
            {"80C4","CYPRUS","36"},{"80CB","CZECH REPUBLIC","36"},{"80D0","DENMARK","36"},
            {"80D6","DOMINICAN REPUBLIC","36"},{"80DA","ECUADOR","36"},{"8332","EGYPT","36"},
            {"80DE","EL SALVADOR","36"},{"80E9","ESTONIA","36"},{"80F6","FINLAND","36"},
            {"80FA","FRANCE","36"},{"80FF","FRANCE2","36"},{"810C","GEORGIA","36"},
            {"8114","GERMANY","36"},{"812C","GREECE","36"},{"8130","GREENLAND","36"},
            {"8134","GRENADA","36"},{"813C","GUAM","36"},{"8140","GUATEMALA","36"},
            {"814C","HAITI","36"},{"8154","HONDURAS","36"},{"8158","HONG KONG","36"},
            {"815C","HUNGARY","36"},{"8160","ICELAND","36"},{"8164","INDIA","36"},
            {"8168","INDONESIA","149"},{"816C","IRAN","149"},{"8174","IRELAND","36"},
            {"8178","ISRAEL","36"},{"817C","ITALY","36"},{"8184","JAMAICA","149"},{"8188","JAPAN","36"},
            {"8190","JORDAN","36"},{"818E","KAZAKHSTAN","0"},{"8194","KENYA","36"},
            {"8198","NORTH KOREA","36"},{"819A","KOREA_REPUBLIC","36"},{"819B","KOREA REPUBLIC2","149"},
            {"819C","KOREA REPUBLIC3","149"},{"819E","KUWAIT","36"},{"81AC","LATVIA","36"},
            {"81A6","LEBANON","0"},{"81B6","LIECHTENSTEIN","36"},{"81B8","LITHUANIA","36"},
            {"81BA","LUXEMBOURG","36"},{"81BE","MACAU SAR","149"},{"8327","MACEDONIA, FYR","36"},
            {"81CA","MALAYSIA","149"},{"81D6","MALTA","36"},{"81E4","MEXICO","149"},
            {"81EC","MONACO","36"},{"81F8","MOROCCO","36"},{"820C","NEPAL","36"},
            {"8210","NETHERLANDS","36"},{"8212","NETHERLANDS_ANTILLES","36"},{"822A","NEW_ZEALAND","149"},
            {"8242","NORWAY","36"},{"8200","OMAN","149"},{"824A","PAKISTAN","149"},{"824F","PANAMA","149"},
            {"825C","PERU","36"},{"8260","PHILIPPINES","36"},{"8268","POLAND","36"},
            {"826C","PORTUGAL","36"},{"8276","PUERTO_RICO","36"},{"827A","QATAR","149"},
            {"8282","ROMANIA","36"},{"8283","RUSSIA","36"},{"8286","RWANDA","36"},
            {"82AA","SAUDIA ARABIA","36"},{"81F3","MONTENEGRO","36"},{"82B0","SERBIA","36"},
            {"82BE","SINGAPORE","36"},{"82BF","SLOVAKIA","36"},{"82C1","SLOVENIA","36"},
            {"82C6","SOUTH AFRICA","36"},{"82D4","SPAIN","36"},{"8090","SRI LANKA","36"},
            {"82F0","SWEDEN","36"},{"82F4","SWITZERLAND","36"},{"82F8","SYRIA","0"},
            {"809E","TAIWAN","149"},{"82FC","THAILAND","36"},{"830C","TRINIDAD TOBAGO","149"},
            {"8314","TUNISIA","36"},{"8318","TURKEY","36"},{"8320","UGANDA","36"},
            {"8310","UNITED ARAB EMIRATES (UAE)","36"},{"8324","UKRAINE","36"},
            {"833A","UNITED_KINGDOM","36"},{"8348","UNITED_STATES","36"},{"835A","URUGUAY","36"},
            {"835C","UZBEKISTAN","36"},{"835E","VENEZUELA","36"},{"82C0","VIETNAM","36" },
            {"8377","YEMEN","0"},{"82CC","ZIMBABWE","36"},
    };

    /**
     * Chinese display names keyed by the same style of codes, in a different row order from
     * countryTableEn. Index 1 here is 8028 (Austria), whereas index 1 in the English table is
     * 8008, so the same index must not be used to pair a Chinese name with an English one. Look up
     * the row by code instead. For a given code the third column here matches the English base
     * table, for example 809C is "36" and 8200 is "149" in both. Only row 0, the "-1" entry with
     * value "2", sits at the same index in every table.
     */
    public static final String[][] countryTableZh = new String[][]{
            {"-1","通用2.4G","2"},{"8028","奥地利","36"},{"8024","澳大利亚","36"},{"8008","阿尔巴尼亚","36"},
            {"800C","阿尔及利亚","36"},{"8174","爱尔兰","36"},{"8020","阿根廷","36"},
            {"8332","埃及","36"},{"8215","阿鲁巴","36"},{"8310","阿联酋（UAE）","36"},
            {"8200","阿曼","149"},{"81BE","澳门特别行政区","149"},{"801f","阿塞拜疆","36"},
            {"80E9","爱沙尼亚","36"},{"8034","巴巴多斯","149"},{"8198","北朝鲜","36"},
            {"8160","冰岛","36"},{"8276","波多黎各","36"},{"8070","白俄罗斯","36"},
            {"8064","保加利亚","36"},{"824A","巴基斯坦","149"},{"8030","巴林","36"},
            {"8268","波兰","36"},{"8038","比利时","36"},{"8044","玻利维亚","149"},{"8054","伯利兹","149"},
            {"824F","巴拿马","149"},{"8046","波斯尼亚和黑塞哥维那","36"},{"804C","巴西","149"},{"8114","德国","36"},
            {"80D0","丹麦","36"},{"80D6","多明尼加共和国","36"},{"80DA","厄瓜多尔","36"},
            {"8283","俄罗斯","36"},{"80FA","法国","36"},{"80FF","法国2","36"},{"80F6","芬兰","36"},
            {"8260","菲律宾","36"},{"813C","关岛","36"},{"80AA","哥伦比亚","149"},{"810C","格鲁吉亚","36"},
            {"8130","格陵兰","36"},{"8134","格林纳达","36"},{"80BC","哥斯达黎加","149"},{"814C","海地","36"},
            {"8154","洪都拉斯","36"},{"819A","韩国共和国","36"},{"819B","韩国共和国2","149"},{"819C","韩国共和国3","149"},
            {"8210","荷兰","36"},{"81F3","黑山","36"},{"8212","荷属安的列斯","36"},{"818E","哈萨克斯坦","0"},
            {"80CB","捷克共和国","36"},{"807C","加拿大","149"},{"9389","加拿大AP","0"},
            {"8074","柬埔寨","36"},{"82CC","津巴布韦","36"},{"80BF","克罗地亚","36"},{"8194","肯尼亚","36"},
            {"827A","卡塔尔","149"},{"819E","科威特","36"},{"81A6","黎巴嫩","0"},{"8282","罗马尼亚","36"},
            {"81BA","卢森堡","36"},{"81B8","立陶宛","36"},{"81AC","拉脱维亚","36"},{"8286","卢旺达","36"},
            {"81B6","列支敦士登","36"},{"81D6","马耳他","36"},{"8348","美国","36"},{"8032","孟加拉国","0"},
            {"825C","秘鲁","36"},{"81F8","摩洛哥","36"},{"81CA","马来西亚","149"},{"81EC","摩纳哥","36"},
            {"8327","马其顿","36"},{"81E4","墨西哥","149"},{"820C","尼泊尔","36"},{"82C6","南非","36"},
            {"8242","挪威","36"},{"826C","葡萄牙","36"},{"8188","日本","36"},{"82F0","瑞典","36"},
            {"82F4","瑞士","36"},{"80DE","萨尔瓦多","36"},{"82B0","塞尔维亚","36"},{"82BF","斯洛伐克","36"},
            {"8090","斯里兰卡","36"},{"82C1","斯洛文尼亚","36"},{"80C4","塞浦路斯","36"},{"82AA","沙特阿拉伯","36"},
            {"8318","土耳其","36"},{"82FC","泰国","36"},{"830C","特立尼达和多巴哥","149"},{"8314","突尼斯","36"},
            {"809E","台湾","149"},{"8140","危地马拉","36"},{"8320","乌干达","36"},{"8324","乌克兰","36"},
            {"8060","文莱达鲁萨兰国","149"},{"835A","乌拉圭","36"},{"835E","委内瑞拉","36"},{"835C","乌兹别克斯坦","36"},
            {"82D4","西班牙","36"},{"8158","香港","36"},{"82BE","新加坡","36"},{"812C","希腊","36"},
            {"82F8","叙利亚","0"},{"822A","新西兰","149"},{"815C","匈牙利","36"},{"8164","印度","36"},
            {"8190","约旦","36"},{"817C","意大利","36"},{"8168","印度尼西亚","149"},{"833A","英国","36"},
            {"816C","伊朗","149"},{"8377","也门","0"},{"8184","牙买加","149"},{"8033","亚美尼亚","36"},
            {"82C0","越南","36"},{"8178","以色列","36"},{"809C","中国","36"},{"8098","智利","149"},
    };

    /**
     * Lists rows in the same order as countryTableEn, so index i refers to the same code in both
     * tables and a caller can switch variants by swapping the array while keeping the selected
     * index. Only the third column differs, and in this pair every changed row goes from "36" to
     * "149". For example, CHINA (809C) is "36" in the base table and "149" here, and UNITED_STATES
     * (8348) goes the same way. Rows valued "0", such as BANGLADESH and CANADA_AP, and the "-1"
     * row with "2" are the same in both tables.
     */
    public static final String[][] countryTableEnAlt = new String[][]{
            {"-1","UNIVERSAL2.4G","2"},{"8008","ALBANIA","36"},{"800C","ALGERIA","36"},
            {"8020","ARGENTINA","149"},{"8033","ARMENIA","36"},{"8215","ARUBA","36"},
            {"8024","AUSTRALIA","149"},{"8028","AUSTRIA","36"},{"801f","AZERBAIJAN","36"},
            {"8030","BAHRAIN","149"},{"8032","BANGLADESH","0"},{"8034","BARBADOS","149"},
            {"8070","BELARUS","36"},{"8038","BELGIUM","36"},{"8054","BELIZE","149"},
            {"8044","BOLVIA","149"},{"8046","BOSNIA AND HERZEGOVINA","36"},{"804C","BRAZIL","149"},
            {"8060","BRUNEI DARUSSALAM","149"},{"8064","BULGARIA","36"},{"8074","CAMBODIA","36"},
            {"807C","CANADA","149"},{"9389","CANADA_AP","0"},{"8098","CHILE","149"},{"809C","CHINA","149"},
            {"80AA","COLOMBIA","149"},{"80BC","COSTA RICA","149"},{"80BF","CROATIA","36"},
            {"80C4","CYPRUS","36"},{"80CB","CZECH REPUBLIC","36"},{"80D0","DENMARK","36"},
            {"80D6","DOMINICAN REPUBLIC","149"},{"80DA","ECUADOR","149"},{"8332","EGYPT","36"},
            {"80DE","EL SALVADOR","149"},{"80E9","ESTONIA","36"},{"80F6","FINLAND","36"},
            {"80FA","FRANCE","36"},{"80FF","FRANCE2","36"},{"810C","GEORGIA","36"},
            {"8114","GERMANY","36"},{"812C","GREECE","36"},{"8130","GREENLAND","36"},
            {"8134","GRENADA","149"},{"813C","GUAM","149"},{"8140","GUATEMALA","149"},
            {"814C","HAITI","36"},{"8154","HONDURAS","149"},{"8158","HONG KONG","36"},
            {"815C","HUNGARY","36"},{"8160","ICELAND","36"},{"8164","INDIA","149"},
            {"8168","INDONESIA","149"},{"816C","IRAN","149"},{"8174","IRELAND","36"},
            {"8178","ISRAEL","36"},{"817C","ITALY","36"},{"8184","JAMAICA","149"},{"8188","JAPAN","36"},
            {"8190","JORDAN","149"},{"818E","KAZAKHSTAN","0"},{"8194","KENYA","149"},
            {"8198","NORTH KOREA","149"},{"819A","KOREA_REPUBLIC","149"},{"819B","KOREA REPUBLIC2","149"},
            {"819C","KOREA REPUBLIC3","149"},{"819E","KUWAIT","36"},{"81AC","LATVIA","36"},
            {"81A6","LEBANON","0"},{"81B6","LIECHTENSTEIN","36"},{"81B8","LITHUANIA","36"},
            {"81BA","LUXEMBOURG","36"},{"81BE","MACAU SAR","149"},{"8327","MACEDONIA, FYR","36"},
            {"81CA","MALAYSIA","149"},{"81D6","MALTA","36"},{"81E4","MEXICO","149"},
            {"81EC","MONACO","36"},{"81F8","MOROCCO","149"},{"820C","NEPAL","149"},
            {"8210","NETHERLANDS","36"},{"8212","NETHERLANDS_ANTILLES","36"},{"822A","NEW_ZEALAND","149"},
            {"8242","NORWAY","36"},{"8200","OMAN","149"},{"824A","PAKISTAN","149"},{"824F","PANAMA","149"},
            {"825C","PERU","149"},{"8260","PHILIPPINES","149"},{"8268","POLAND","36"},
            {"826C","PORTUGAL","36"},{"8276","PUERTO_RICO","149"},{"827A","QATAR","149"},
            {"8282","ROMANIA","36"},{"8283","RUSSIA","149"},{"8286","RWANDA","149"},
            {"82AA","SAUDIA ARABIA","149"},{"81F3","MONTENEGRO","36"},{"82B0","SERBIA","36"},
            {"82BE","SINGAPORE","149"},{"82BF","SLOVAKIA","36"},{"82C1","SLOVENIA","36"},
            {"82C6","SOUTH AFRICA","149"},{"82D4","SPAIN","36"},{"8090","SRI LANKA","149"},
            {"82F0","SWEDEN","36"},{"82F4","SWITZERLAND","36"},{"82F8","SYRIA","0"},
            {"809E","TAIWAN","149"},{"82FC","THAILAND","149"},{"830C","TRINIDAD TOBAGO","149"},
            {"8314","TUNISIA","36"},{"8318","TURKEY","36"},{"8320","UGANDA","149"},
            {"8310","UNITED ARAB EMIRATES (UAE)","149"},{"8324","UKRAINE","149"},
            {"833A","UNITED_KINGDOM","36"},{"8348","UNITED_STATES","149"},{"835A","URUGUAY","149"},
            {"835C","UZBEKISTAN","149"},{"835E","VENEZUELA","149"},{"82C0","VIETNAM","149" },
            {"8377","YEMEN","0"},{"82CC","ZIMBABWE","36"},
    };

    /**
     * Follows the row order of countryTableZh, so an index chosen in the Chinese base table points
     * at the same code here. As with the English pair, only the third column changes. For example,
     * 8024 (Australia) is "36" in the base table and "149" here, while 8377 (Yemen) stays "0" and
     * 8028 (Austria) stays "36". A caller that switches between the base and this variant must
     * switch the English table the same way, or the two languages will report different values for
     * one code.
     */
    public static final String[][] countryTableZhAlt = new String[][]{
            {"-1","通用2.4G","2"},{"8028","奥地利","36"},{"8024","澳大利亚","149"},{"8008","阿尔巴尼亚","36"},
            {"800C","阿尔及利亚","36"},{"8174","爱尔兰","36"},{"8020","阿根廷","149"},
            {"8332","埃及","36"},{"8215","阿鲁巴","36"},{"8310","阿联酋（UAE）","149"},{"8200","阿曼","149"},
            {"81BE","澳门特别行政区","149"},{"801f","阿塞拜疆","36"},{"80E9","爱沙尼亚","36"},
            {"8034","巴巴多斯","149"},{"8198","北朝鲜","149"},{"8160","冰岛","36"},{"8276","波多黎各","149"},
            {"8070","白俄罗斯","36"},{"8064","保加利亚","36"},{"824A","巴基斯坦","149"},{"8030","巴林","149"},
            {"8268","波兰","36"},{"8038","比利时","36"},{"8044","玻利维亚","149"},{"8054","伯利兹","149"},
            {"824F","巴拿马","149"},{"8046","波斯尼亚和黑塞哥维那","36"},{"804C","巴西","149"},{"8114","德国","36"},
            {"80D0","丹麦","36"},{"80D6","多明尼加共和国","149"},{"80DA","厄瓜多尔","149"},
            {"8283","俄罗斯","149"},{"80FA","法国","36"},{"80FF","法国2","36"},{"80F6","芬兰","36"},
            {"8260","菲律宾","149"},{"813C","关岛","149"},{"80AA","哥伦比亚","149"},{"810C","格鲁吉亚","36"},
            {"8130","格陵兰","36"},{"8134","格林纳达","149"},{"80BC","哥斯达黎加","149"},{"814C","海地","36"},
            {"8154","洪都拉斯","149"},{"819A","韩国共和国","149"},{"819B","韩国共和国2","149"},{"819C","韩国共和国3","149"},
            {"8210","荷兰","36"},{"81F3","黑山","36"},{"8212","荷属安的列斯","36"},{"818E","哈萨克斯坦","0"},
            {"80CB","捷克共和国","36"},{"807C","加拿大","149"},{"9389","加拿大AP","0"},
            {"8074","柬埔寨","36"},{"82CC","津巴布韦","36"},{"80BF","克罗地亚","36"},{"8194","肯尼亚","149"},
            {"827A","卡塔尔","149"},{"819E","科威特","36"},{"81A6","黎巴嫩","0"},{"8282","罗马尼亚","36"},
            {"81BA","卢森堡","36"},{"81B8","立陶宛","36"},{"81AC","拉脱维亚","36"},{"8286","卢旺达","149"},
            {"81B6","列支敦士登","36"},{"81D6","马耳他","36"},{"8348","美国","149"},{"8032","孟加拉国","0"},
            {"825C","秘鲁","149"},{"81F8","摩洛哥","149"},{"81CA","马来西亚","149"},{"81EC","摩纳哥","36"},
            {"8327","马其顿","36"},{"81E4","墨西哥","149"},{"820C","尼泊尔","149"},{"82C6","南非","149"},
            {"8242","挪威","36"},{"826C","葡萄牙","36"},{"8188","日本","36"},{"82F0","瑞典","36"},
            {"82F4","瑞士","36"},{"80DE","萨尔瓦多","149"},{"82B0","塞尔维亚","36"},{"82BF","斯洛伐克","36"},
            {"8090","斯里兰卡","149"},{"82C1","斯洛文尼亚","36"},{"80C4","塞浦路斯","36"},{"82AA","沙特阿拉伯","149"},
            {"8318","土耳其","36"},{"82FC","泰国","149"},{"830C","特立尼达和多巴哥","149"},{"8314","突尼斯","36"},
            {"809E","台湾","149"},{"8140","危地马拉","149"},{"8320","乌干达","149"},{"8324","乌克兰","149"},
            {"8060","文莱达鲁萨兰国","149"},{"835A","乌拉圭","149"},{"835E","委内瑞拉","149"},{"835C","乌兹别克斯坦","149"},
            {"82D4","西班牙","36"},{"8158","香港","36"},{"82BE","新加坡","149"},{"812C","希腊","36"},
            {"82F8","叙利亚","0"},{"822A","新西兰","149"},{"815C","匈牙利","36"},{"8164","印度","149"},
            {"8190","约旦","149"},{"817C","意大利","36"},{"8168","印度尼西亚","149"},{"833A","英国","36"},
            {"816C","伊朗","149"},{"8377","也门","0"},{"8184","牙买加","149"},{"8033","亚美尼亚","36"},
            {"82C0","越南","149"},{"8178","以色列","36"},{"809C","中国","149"},{"8098","智利","149"},
    };
}
