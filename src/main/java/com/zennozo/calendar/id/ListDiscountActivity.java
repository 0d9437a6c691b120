/*
 * Shows a list of named links chosen by the launching intent. An "act" extra of "1" gives discount
 * sites, and any other value gives news sites with a different row layout. Each entry becomes a
 * map with "title" and "surl" keys, which a SimpleAdapter binds to two text views. Tapping a row
 * passes that entry's URL to LaunchWebActivity, and a banner ad is also requested. With no extras,
 * only the layout is set: no list, click handling or ad load happens.
 */
package com.zennozo.calendar.id;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListDiscountActivity extends ListActivity {
    private static final int REQUEST_CODE = 1;

    @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.listdiscount);
            // Discount row layout by default, replaced only in the news branch.
            int rowlayout =R.layout.row;
            ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
            // Each row is {title, URL}. Index 0 becomes "title" and index 1 becomes "surl".
            String [][] discount = new String[][]{
                    {"Katalogpromosi","http://www.katalogpromosi.com"},
                    {"AdaDiskon","http://m.adadiskon.com"},
                    {"Disdus","http://touch.disdus.com"},
                    {"LivingSocial","http://www.livingsocial.co.id"},
                    {"Lakupon.com","http://lakupon.com/"},
                    {"evoucher","http://evoucher.co.id "},
                    {"Deal.co.id","http://deal.co.id/"},
            };
            String [][] news = new String[][]{
                    {"Kompas.com","http://m.kompas.com"},
                    {"Detik.com","http://m.detik.com/"},
                    {"Viva News","http://viva.co.id/"},
                    {"Liputan 6","http://m.liputan6.com"},
                    {"Sindo News","http://m.sindonews.com"},
                    {"Republika","http://republika.co.id/"},
                    {"Tempo.co","http://m.tempo.co/"},
                    {"Jawapos Network","http://m.jpnn.com/"},
            };
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                 // When any extras are present, "act" must be among them, because equals is called
                 // directly on its value.
                 if((extras.getString("act")).equals("1"))
                 {
                     setTitle("Diskon Hari Ini");
                     for (int i = 0; i < discount.length; i++) {
                         HashMap<String, String> map = new HashMap<String, String>();
                         map.put("title", discount[i][0]);
                         map.put("surl", discount[i][1]);
                         mylist.add(map);
                     }
                 } else {
                     rowlayout = R.layout.rownews;
                     setTitle("Berita Hari ini");
                     for (int i = 0; i < news.length; i++) {
                         HashMap<String, String> map = new HashMap<String, String>();
                         map.put("title", news[i][0]);
                         map.put("surl", news[i][1]);
                         mylist.add(map);
                     }
                 }

                ListAdapter adapter = new SimpleAdapter(this, mylist , rowlayout,
                        new String[] { "title","surl" },
                        new int[] {R.id.nama,R.id.harga});
                setListAdapter(adapter);
                final ListView lv = getListView();
                // Lets typed text filter the rows.
                lv.setTextFilterEnabled(true);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                    @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The adapter returns the same HashMap that was added to mylist,
                                // so the cast holds and "surl" is the stored URL.
                                HashMap<String, String> o = (HashMap<String, String>)lv.getItemAtPosition(position);
                                callIntent(o.get("surl"));
                            }
                });
                // The listdiscount layout must contain an adView, or loadAd would fail on a
                // missing view. The request is built with default settings.
                AdView adView = this.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
            /**
             * Sends the URL under the "surl" extra. REQUEST_CODE marks the launch so a result from
             * LaunchWebActivity could be told apart from other results.
             */
            private void callIntent(String surl) {
                Intent i = new Intent(this, LaunchWebActivity.class);
                i.putExtra("surl", surl);
                startActivityForResult(i, REQUEST_CODE);
            }
}
