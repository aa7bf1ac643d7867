package com.milavo.mikroandroid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milavo.mikroandroid.R;

import java.util.ArrayList;

/**
 * Shows each string of hareketler as one list row, split on ';' into up to three text fields.
 */
public class RehberAdapter extends BaseAdapter {
      //Now create a BaseAdapter for our ListView
  private Context context;

  //hareketlerin tutulduğu Array
  private ArrayList<String> hareketler;

  /**
   * The list is kept by reference, so later changes to it show once the adapter is told its data
   * changed.
   */
  public RehberAdapter(Context context, ArrayList<String> hareketler) {
    this.context = context;
    this.hareketler = hareketler;
  }


    @Override
    public int getCount() {
        return hareketler.size();
    }

    @Override
    public Object getItem(int i) {
        return hareketler.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    //Now comes important part.
  // Here notice we are checking for convertView
  // convertView is object of View. This is because
  // it is possible that the view is bring recycled and reused
  //
  @Override
  public View getView(int i, View convertView, ViewGroup viewGroup) {
    ViewHolder viewHolder;

    if (convertView == null) {
      // If there is no view to be recycled, create a new one
      // Here we get our single list element in the form of view
      // object and we can easily populate the data
      // through its object
      LayoutInflater inflater = (LayoutInflater)
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.hareket_rehber_single_item, viewGroup, false);


      // Background is set by position in both branches because a recycled row keeps the colour of
      // the position it last showed. Even rows are gray and odd rows white, e.g. row 0 gray, row 1
      // white, row 2 gray.
      if (i % 2 == 0) {
        convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
      } else  {
        convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
      }

      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);

    } else {
        viewHolder = (ViewHolder) convertView.getTag();


        if (i % 2 == 0) {
          convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
        } else  {
          convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

    }

    //satır ';' ile ayrılmış kolonlara bölünüp alanlara yazılıyor
    if(hareketler.get(i).toString().split(";").length > 0){
      // For a string like "A;B;C", column 0 goes to txtKod1, column 1 to txtKod2 and column 2 to
      // txtKod3.
      viewHolder.txtKod1.setText(hareketler.get(i).toString().split(";")[0]);
      viewHolder.txtKod2.setText(hareketler.get(i).toString().split(";").length > 1
          ? hareketler.get(i).toString().split(";")[1] : "");

      //üçüncü kolon varmı onu kontrol ediyorum
      if (hareketler.get(i).toString().split(";").length > 2) {
        viewHolder.txtKod3.setText(hareketler.get(i).toString().split(";")[2]);
      } else {//üçüncü kolon yok ise burada işlem yapıyorum
        // Two-column rows still get text here, so a recycled row never keeps the third column of
        // an earlier string.
        viewHolder.txtKod3.setText("..........................................................");
      }
    }

    return convertView;
  }

  //inner class tanımlıyoruz
  //arayüz elemanlarının ihtiyaç dışı olaşturulmasını engellemek için
  private class ViewHolder {
      /**
       * The holder does the three findViewById lookups once per inflated row instead of on every
       * getView call.
       */
      private TextView txtKod1,txtKod2,txtKod3;
      ViewHolder(View view) {
          txtKod1 = view.findViewById(R.id.txtKod1);
          txtKod2 = view.findViewById(R.id.txtKod2);
          txtKod3 = view.findViewById(R.id.txtKod3);

      }
  }
}
