/*
 * Converts B/L values to X/Y values and back in one screen, with Translate_BL2XY and
 * Translate_XY2BL doing the math. anhxa binds the widgets and fills three spinners. Their
 * selection listeners copy the chosen projection value, the ellipsoid axes and the province's kkt
 * value into fields. Each button handler parses its two input boxes and builds a converter from
 * those fields. It then rounds the result upward and writes it into the opposite pair of boxes, so
 * both directions share whatever the spinners last selected.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class congcu extends AppCompatActivity {

    EditText  edt_B, edt_L, edt_X, edt_Y;
    Spinner spinner_muichieu, spinner_elip, spinner_kkt;
    Button button_BL2XY, button_XY2BL;
    /**
     * B, L, X and Y receive the parsed input of the last conversion. a_elip, b_elip and kkt are
     * boxed Doubles written only by the spinner listeners, so they stay null until a selection has
     * been delivered.
     */
    Double B, L, X, Y, a_elip, b_elip, kkt;
    /**
     * The selected projection value; it is 0 until the projection spinner reports a selection.
     */
    int muichieu;
    public static String ten_tinh;
    ArrayList<Info_muichieu> loaimuichieu;
    ArrayList<Info_elipsoid> loai_elip;
    ArrayList<Info_kinhtuyentruc> kinhtuyentruc;
    /**
     * Province names in the same order as kinhtuyentruc, so index i in both lists refers to the
     * same province.
     */
    ArrayList<String> kinhtuyentruc_show;


    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_congcu);

            // Must run before the listeners are attached, because it assigns the button fields;
            // without it setOnClickListener would be called on null.
            anhxa();

            button_BL2XY.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty text gets the red hints below; text that Double.valueOf cannot parse,
                    // such as a lone minus sign, gets a message.
                    if(!edt_B.getText().toString().equals("") && !edt_L.getText().toString().equals(""))
                    {
                        try {
                            // These assign the fields B and L. If the second parse fails, the
                            // first may already hold the new value when the Toast shows.
                            B = Double.valueOf(edt_B.getText().toString());
                            L = Double.valueOf(edt_L.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(congcu.this, R.string.khonghople, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Takes kkt, muichieu and the axes from whatever the spinners last
                        // selected, not from values chosen at click time.
                        Translate_BL2XY bl2XY = new Translate_BL2XY(B, L, kkt, muichieu, a_elip,b_elip);
                        // Rounds up to two decimals, toward positive infinity. For example
                        // 1234.561 becomes 123456.1, ceil gives 123457, and the result is 1234.57.
                        // A negative -1234.567 becomes -1234.56. These locals shadow the X and Y
                        // fields.
                        double X=Math.ceil(bl2XY.X*100)/100;
                        double Y=Math.ceil(bl2XY.Y*100)/100;
                        edt_X.setText(String.valueOf(X));
                        edt_Y.setText(String.valueOf(Y));
                    }
                    else {
                        // The hint is visible only because the box is empty. Clearing X and Y
                        // keeps an earlier result from standing beside missing input.
                        edt_B.setHintTextColor(Color.RED);
                        edt_B.setHint(getString(R.string.khongdctrong));
                        edt_L.setHintTextColor(Color.RED);
                        edt_L.setHint(getString(R.string.khongdctrong));
                        edt_X.setText("");
                        edt_Y.setText("");
                    }
                }
            });

            button_XY2BL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!edt_X.getText().toString().equals("") && !edt_Y.getText().toString().equals(""))
                    {
                        try {
                            // The reverse handler follows the same order: parse both boxes, bail
                            // out with a Toast on bad text, otherwise convert.
                            X = Double.valueOf(edt_X.getText().toString());
                            Y = Double.valueOf(edt_Y.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(congcu.this, R.string.khonghople, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Translate_XY2BL xy2_bl = new Translate_XY2BL(X,Y,kkt, muichieu, a_elip,b_elip);
                        // Rounds up to seven decimals. For example 13.77123451 becomes
                        // 137712345.1, ceil gives 137712346, and the result is 13.7712346. These
                        // locals shadow the B and L fields.
                        double B = Math.ceil(xy2_bl.La * 10000000) / 10000000;
                        double L = Math.ceil(xy2_bl.Lo * 10000000) / 10000000;
                        edt_B.setText(String.valueOf(B));
                        edt_L.setText(String.valueOf(L));
                    }
                    else{
                        // Mirrors the other handler: mark the empty X/Y boxes and clear the B/L
                        // boxes.
                        edt_X.setHintTextColor(Color.RED);
                        edt_X.setHint(getString(R.string.khongdctrong));
                        edt_Y.setHintTextColor(Color.RED);
                        edt_Y.setHint(getString(R.string.khongdctrong));
                        edt_B.setText("");
                        edt_L.setText("");
                    }
                }

            });




        }
        /**
         * Looks up every widget, then builds each spinner's list before creating its adapter,
         * because each adapter is constructed over that list.
         */
        public void anhxa()
        {

            edt_B = findViewById(R.id.edt_tool_B);
            edt_L = findViewById(R.id.edt_tool_L);
            edt_X = findViewById(R.id.edt_tool_X);
            edt_Y = findViewById(R.id.edt_tool_Y);
            button_BL2XY = findViewById(R.id.btn_BL2XY);
            button_XY2BL = findViewById(R.id.btn_XY2BL);
            spinner_muichieu= findViewById(R.id.spn_muichieu_tools);
            spinner_elip = findViewById(R.id.spn_Elipsoid_tools);
            spinner_kkt = findViewById(R.id.spn_kkt_tools);

            // The list must exist before the adapter is made. Otherwise the adapter would be
            // handed a null list.
            set_kinhtuyentruc();
            set_adapter_kinhtuyentruc();

            set_muichieu();
            set_adapter_muichieu();

            set_elipsoid();
            set_adapter_elipsoid();
        }

        /**
         * Two projection choices whose third argument is the value later read back through
         * getGiatri_muichieu, 3 or 6 here.
         */
        public void set_muichieu()
        {
            loaimuichieu = new ArrayList<>();
            loaimuichieu.add(new Info_muichieu(1, getString(R.string.mui3do), 3));
            loaimuichieu.add(new Info_muichieu(2, getString(R.string.mui6do), 6));
        }
        public void set_adapter_muichieu()
        {
            spinner_adapter_muichieu adapter_muichieu = new spinner_adapter_muichieu(congcu.this, R.layout.dong_spinner_muichieu, R.id.txtv_dongspinner_muichieu, loaimuichieu);
            spinner_muichieu.setAdapter(adapter_muichieu);
            spinner_muichieu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes loaimuichieu directly, which works because the adapter
                    // was built over the same list.
                    muichieu = loaimuichieu.get(position).getGiatri_muichieu();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        /**
         * Eight ellipsoids, each with its a and b axes in metres, as the row adapter labels them.
         * The first entry, WGS-84, is 6378137.0 and 6356752.0.
         */
        public void set_elipsoid()
        {
            loai_elip = new ArrayList<>();
            loai_elip.add(new Info_elipsoid(1,"Ellip WGS-USA-1984", 6378137.0,6356752.0, "1984"));
            loai_elip.add(new Info_elipsoid(2,"Ellip WGS-USA-1972", 6378145.0,6356760.0, "1972"));
            loai_elip.add(new Info_elipsoid(3,"Ellip Krasovski-Russia-1940", 6378245.0,6356863.0, "1984"));
            loai_elip.add(new Info_elipsoid(4,"Ellip Hayford-USA-1909", 6378388.0,6356912.0, "1909"));
            loai_elip.add(new Info_elipsoid(5,"Ellip Everest-England-1830", 6377276.0,6356075.0, "1830"));
            loai_elip.add(new Info_elipsoid(6,"Ellip Clark-England-1880", 6378249.0,6356515.0, "1880"));
            loai_elip.add(new Info_elipsoid(7,"Ellip Clark-England-1866", 6378206.0,6356584.0, "1866"));
            loai_elip.add(new Info_elipsoid(8,"Ellip Bessel-Germany-1841", 6377397.0,6356079.0, "1841"));
        }

        public void set_adapter_elipsoid()
        {
            spinner_adapter_elip adapter = new spinner_adapter_elip(congcu.this, R.layout.dong_spinner_elipsoid, R.id.txtv_dongspinner_elip, loai_elip);
            spinner_elip.setAdapter(adapter);
            spinner_elip.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Both axes come from the same entry, so a_elip and b_elip always belong to
                    // one ellipsoid.
                    a_elip  = loai_elip.get(position).getA_elip();
                    b_elip  = loai_elip.get(position).getB_elip();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        /**
         * Builds 63 province entries whose values range from 103.0 to 108.5. The names are then
         * copied into kinhtuyentruc_show in the same order.
         */
        public void set_kinhtuyentruc()
        {
            kinhtuyentruc = new ArrayList<>();

            kinhtuyentruc.add(new Info_kinhtuyentruc(1,"An Giang",104.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(2,"Bà Rịa - Vũng Tàu",107.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(3,"Bắc Giang",107.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(4,"Bắc Kạn",106.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(5,"Bạc Liêu",105.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(6,"Bắc Ninh",105.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(7,"Bến Tre",105.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(8,"Bình Định",108.25));
            kinhtuyentruc.add(new Info_kinhtuyentruc(9,"Bình Dương",105.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(10,"Bình Phước",106.25));
            kinhtuyentruc.add(new Info_kinhtuyentruc(11,"Bình Thuận",108.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(12,"Cà Mau",104.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(13,"Cần Thơ",105.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(14,"Cao Bằng",105.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(15,"Đà Nẵng",107.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(16,"Đắk Lắk",108.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(17,"Đắk Nông",108.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(18,"Điện Biên",103.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(19,"Đồng Nai",107.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(20,"Đồng Tháp",105.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(21,"Gia Lai",108.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(22,"Hà Giang",105.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(23,"Hà Nam",105.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(24,"Hà Nội",105.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(25,"Hà Tĩnh",105.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(26,"Hải Dương",105.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(27,"Hải Phòng",105.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(28,"Hậu Giang",105.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(29,"Hòa Bình",106.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(30,"Hưng Yên",105.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(31,"Khánh Hòa",108.25));
            kinhtuyentruc.add(new Info_kinhtuyentruc(32,"Kiên Giang",104.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(33,"Kon Tum",107.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(34,"Lai Châu",103.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(35,"Lâm Đồng",107.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(36,"Lạng Sơn",107.25));
            kinhtuyentruc.add(new Info_kinhtuyentruc(37,"Lào Cai",104.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(38,"Long An",105.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(39,"Nam Định",105.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(40,"Nghệ An",104.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(41,"Ninh Bình",105.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(42,"Ninh Thuận",108.25));
            kinhtuyentruc.add(new Info_kinhtuyentruc(43,"Phú Thọ",104.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(44,"Phú Yên",108.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(45,"Quảng Bình",106.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(46,"Quảng Nam",107.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(47,"Quảng Ngãi",108.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(48,"Quảng Ninh",107.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(49,"Quảng Trị",106.25));
            kinhtuyentruc.add(new Info_kinhtuyentruc(50,"Sóc Trăng",105.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(51,"Sơn La",104.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(52,"Tây Ninh",105.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(53,"Thái Bình",105.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(54,"Thái Nguyên",106.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(55,"Thanh Hóa",105.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(56,"Thừa Thiên-Huế",107.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(57,"Tiền Giang",105.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(58,"TP. Hồ Chí Minh",105.75));
            kinhtuyentruc.add(new Info_kinhtuyentruc(59,"Trà Vinh",105.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(60,"Tuyên Quang",106.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(61,"Vĩnh Long",105.5));
            kinhtuyentruc.add(new Info_kinhtuyentruc(62,"Vĩnh Phúc",105.0));
            kinhtuyentruc.add(new Info_kinhtuyentruc(63,"Yên Bái",104.75));

              kinhtuyentruc_show  = new ArrayList<>();
                for(int i=0;i<kinhtuyentruc.size();i++){
                kinhtuyentruc_show.add(kinhtuyentruc.get(i).getTen_tinh());
                }
        }

        public void set_adapter_kinhtuyentruc()
        {
            // Rows are drawn from kinhtuyentruc itself, so a spinner position maps straight to a
            // list index.
            spinner_adapter_kkt adapter_kkt  = new spinner_adapter_kkt(congcu.this, R.layout.dong_spinner_kkt, R.id.txtv_dongspinner_tentinh, kinhtuyentruc);
            spinner_kkt.setAdapter(adapter_kkt);
            // Index 12 is the thirteenth entry, Cần Thơ with 105.0, so that province is
            // preselected. The listener attached next still receives the initial selection once
            // the spinner lays out, and that sets kkt.
            spinner_kkt.setSelection(12);
            spinner_kkt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    kkt = kinhtuyentruc.get(position).getGiatri_kinhtuyentruc();
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        @Override
        public void onBackPressed()
        {
            // Opens MainActivity explicitly and finishes this activity, so going back does not
            // leave this screen on the stack.
            Intent intent1 = new Intent(congcu.this, MainActivity.class);
            startActivity(intent1);
            finish();
        }
}
