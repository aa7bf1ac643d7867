/*
 * Binds each AdresYerlesimTablosu record to a list row that shows its address, barcode, stock, lot
 * and parcel fields, and wires three actions on that row: renaming the parcel, deleting the
 * movement after confirmation, and queuing a stock label print. Each time a row is bound, its two
 * spinners are filled by SQL Server queries for STOK templates and for label printers of the row's
 * warehouse, and each query opens and closes the connection through SQLConnectionHelper. Rename
 * and delete first ask MikroIslemleri whether the stock movement with that sth_Guid is locked.
 * Deletion goes through HareketOp and also removes the item from the list the adapter holds.
 * Printing builds an MBTETIKETLER record numbered within a terminal_user series and inserts it.
 */
package com.milavo.mikroandroid.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.milavo.mikroandroid.IrsaliyeKontrolluSevkActivity;
import com.milavo.mikroandroid.R;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.islemler.HareketOp;
import com.milavo.mikroandroid.islemler.MikroIslemleri;
import com.milavo.mikroandroid.siniflar.AdresYerlesimTablosu;
import com.milavo.mikroandroid.siniflar.MBTETIKETLER;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * List adapter whose rows both display placement data and run database work directly from their
 * click handlers.
 */
public class AdresYerlesimAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read colours and resources, show toasts and dialogs, and build the
     * local database helper.
     */
    private Context context;
    /**
     * Held by reference, not copied, so a successful delete removes the item from the caller's
     * list as well.
     */
    private ArrayList<AdresYerlesimTablosu> hareketler;
    /**
     * One instance is shared by every row for lock checks and parcel renames.
     */
    MikroIslemleri ws = new MikroIslemleri();
    /**
     * Reassigned on every getView call, so this field and the next only hold the lists built for
     * the most recently bound row.
     */
    private ArrayList<String> mSpinnerSablonlar;
    private ArrayList<String> mSpinnerYazicilar;

    public AdresYerlesimAdapter(Context context, ArrayList<AdresYerlesimTablosu> hareketler) {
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
        // The record's own ID, widened to long, is used as the row id instead of the position.
        return hareketler.get(i).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Declared final so the anonymous click listeners below can capture it.
        final ViewHolder finalViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.hareket_adres_single_item, parent, false);

            // Shading alternates by position: even rows gray, odd rows white.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
            } else {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            finalViewHolder = new ViewHolder(convertView);
            finalViewHolder.btnKoliAdiDegistir = (Button) convertView.findViewById(R.id.btnKoliDegistir);
            finalViewHolder.btnHareketSil = (Button) convertView.findViewById(R.id.btnHareketSil);

            convertView.setTag(finalViewHolder);
        } else {
            finalViewHolder = (ViewHolder) convertView.getTag();

            // The colour is set again for recycled views because a view inflated for one position
            // can be reused at another, e.g. the gray view from position 0 reused at position 3
            // must turn white.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
            } else {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        // Concatenating with an empty string turns non-String values into text; a null object
        // shows as the text null.
        finalViewHolder.txtAdresYerlesimID.setText(String.valueOf("" + hareketler.get(position).getID()));
        finalViewHolder.txtAdresKoduHareketler.setText("" + this.hareketler.get(position).getAdresKodu());
        finalViewHolder.txtBarkodtekHareketler.setText("" + this.hareketler.get(position).getBarkodTek());
        // The movement GUID is stored in a view so the click handlers can read it back when they
        // run.
        finalViewHolder.txtSthGuid.setText("" + this.hareketler.get(position).getBagliSatirID());
        finalViewHolder.txtStokAdi.setText(this.hareketler.get(position).getStokAdi());
        finalViewHolder.txtStokKodu.setText(this.hareketler.get(position).getStokKodu());
        finalViewHolder.txtMiktar.setText("" + this.hareketler.get(position).getMiktar());
        finalViewHolder.txtItemPartiKodu.setText(this.hareketler.get(position).getPartiKodu());
        finalViewHolder.txtItemLotNo.setText(String.valueOf("" + this.hareketler.get(position).getLotNo()));
        finalViewHolder.txtItemKoliNo.setText(String.valueOf(this.hareketler.get(position).getKoliNo()));
        finalViewHolder.txtItemKoliadi.setText(String.valueOf(this.hareketler.get(position).getKoliAdi()));
        // The label count is reset to 1 on every bind, so a count typed in earlier is lost when
        // the row is rebound.
        finalViewHolder.txtEtiketMiktari.setText(String.valueOf(1));

        finalViewHolder.btnKoliAdiDegistir = (Button) convertView.findViewById(R.id.btnKoliDegistir);
        finalViewHolder.btnHareketSil = (Button) convertView.findViewById(R.id.btnHareketSil);
        // Runs a database query on every bind. Because getView runs on the UI thread, scrolling
        // repeats the round trip each time a row appears.
        mSpinnerSablonlar = Sablonlar();
        ArrayAdapter<String> adapterSablon = new ArrayAdapter<>(
                context, android.R.layout.simple_spinner_item, mSpinnerSablonlar);
        finalViewHolder.cmbStokEtiketiSablonu.setAdapter(adapterSablon);
        // Printers depend on the row's warehouse number, so different rows can offer different
        // printer lists.
        mSpinnerYazicilar = Yazicilar(String.valueOf(this.hareketler.get(position).getDepoNo()));
        ArrayAdapter<String> adapterYaziciAdi = new ArrayAdapter<>(
                context, android.R.layout.simple_spinner_item, mSpinnerYazicilar);

        finalViewHolder.cmbStoketiketiYazicisi.setAdapter(adapterYaziciAdi);

        // Reads the parcel number and name from the editable fields at click time, so the user's
        // edits are what get saved.
        finalViewHolder.btnKoliAdiDegistir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String sthGuid = finalViewHolder.txtSthGuid.getText().toString();
                // The GUID goes into a quoted N'' literal, with any single quotes doubled by
                // sqlMetin.
                if (ws.EvrakKilitliMi("sth_kilitli", "STOK_HAREKETLERI", " WHERE sth_Guid=N'" + sqlMetin(sthGuid) + "'")) {
                    Toast.makeText(context, "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                } else {
                    // An empty parcel number is written back as 1 before parsing, so an empty
                    // field saves parcel 1.
                    if (finalViewHolder.txtItemKoliNo.getText().toString().equals("")) {
                        finalViewHolder.txtItemKoliNo.setText("1");
                    }

                    String adresYerlesimID = finalViewHolder.txtAdresYerlesimID.getText().toString();
                    // Integer.valueOf throws NumberFormatException on non-numeric text such as
                    // "1a".
                    Integer koliNo = Integer.valueOf(finalViewHolder.txtItemKoliNo.getText().toString());
                    String koliAdi = finalViewHolder.txtItemKoliadi.getText().toString();

                    // The boolean from KoliAdiDegistir selects which toast is shown.
                    if (ws.KoliAdiDegistir(adresYerlesimID, koliNo, koliAdi)) {
                        Toast.makeText(context, "Koli Bilgisi Degistirilmistir", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Koli Bilgisi Degistirilememistir. Kontrol Ediniz!!!", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        finalViewHolder.btnHareketSil.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Nothing is deleted until the user confirms with EVET.
                new AlertDialog.Builder(context)
                        .setTitle("Hareket silinecektir!!!")
                        .setMessage("Dikkat!!!!\nBu hareketi silmek istediginize emin misiniz ? ")
                        .setIcon(android.R.drawable.ic_delete)
                        .setPositiveButton("EVET", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The lock check runs at confirmation time, so a document locked
                                // while the dialog was open is still caught.
                                String sthGuid = finalViewHolder.txtSthGuid.getText().toString();
                                if (ws.EvrakKilitliMi("sth_kilitli", "STOK_HAREKETLERI", " WHERE sth_Guid=N'" + sqlMetin(sthGuid) + "'")) {
                                    Toast.makeText(context, "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The static siparisToplama flag selects the delete path:
                                    // false uses hareketSilAdresYerlesim, true uses
                                    // hareketSilSiparisToplama. Either call's boolean decides
                                    // success.
                                    if (!IrsaliyeKontrolluSevkActivity.siparisToplama ? new HareketOp().hareketSilAdresYerlesim(sthGuid) :
                                            new HareketOp().hareketSilSiparisToplama(sthGuid)) {
                                        Toast.makeText(context, "Kayıt Silinmiştir", Toast.LENGTH_SHORT).show();
                                        // Removes the item at the position captured when the row
                                        // was bound, then notifyDataSetChanged redraws the list.
                                        hareketler.remove(position);
                                        notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(context, "Silinemedi", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        })
                        .setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(context, "Iptal edildi", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
            }
        });

        // The print action also asks for confirmation before it builds and inserts a label record.
        finalViewHolder.btnSecilenEtiketiYazdir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("Etiket Yazdırma")
                        .setMessage("Seçilen etiket yazdırılacaktır. ")
                        .setIcon(android.R.drawable.ic_delete)
                        .setPositiveButton("EVET", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                String okutulanBarkodStr = finalViewHolder.txtBarkodtekHareketler.getText().toString();
                                // Reads the same view as the line above, so the scanned barcode
                                // and barkodTek are always equal.
                                String barkodTek = finalViewHolder.txtBarkodtekHareketler.getText().toString();
                                String stokKoduStr = finalViewHolder.txtStokKodu.getText().toString();
                                String partiKoduStr = finalViewHolder.txtItemPartiKodu.getText().toString();
                                String lotNoStr = finalViewHolder.txtItemLotNo.getText().toString();
                                // getSelectedItem is null when the spinner is empty, for example
                                // when the query returned no rows. That case becomes an empty
                                // string, which is rejected below.
                                String sablonadiStr = finalViewHolder.cmbStokEtiketiSablonu.getSelectedItem() == null ? "" : finalViewHolder.cmbStokEtiketiSablonu.getSelectedItem().toString();
                                String yaziciStr = finalViewHolder.cmbStoketiketiYazicisi.getSelectedItem() == null ? "" : finalViewHolder.cmbStoketiketiYazicisi.getSelectedItem().toString();
                                // The warehouse number is taken from the list item, not from a
                                // view, because no view displays it.
                                String depoNoStr = String.valueOf(hareketler.get(position).getDepoNo());
                                String miktarStr = finalViewHolder.txtEtiketMiktari.getText().toString();
                                // An empty label count defaults to 1 and an empty lot to "0", so
                                // the later integer parses see digits.
                                if (miktarStr.equals("")) {
                                    miktarStr = "1";
                                }
                                if (lotNoStr.equals("")) {
                                    lotNoStr = "0";
                                }

                                // The template is checked before the printer, so only the first
                                // missing choice is reported.
                                if (sablonadiStr.equals("")) {
                                    Toast.makeText(context, "Şablon semelisiniz.", Toast.LENGTH_LONG).show();
                                } else if (yaziciStr.equals("")) {
                                    Toast.makeText(context, "Yazıcı seçmelisiniz.", Toast.LENGTH_LONG).show();
                                } else {
                                    // Only success shows a toast. A false result from
                                    // SqlDenEtiketEkle ends silently.
                                    if (SqlDenEtiketEkle(okutulanBarkodStr, barkodTek, stokKoduStr, partiKoduStr, lotNoStr, sablonadiStr, yaziciStr, depoNoStr, Integer.parseInt(miktarStr))) {
                                        Toast.makeText(context, "Etiket Yazıcıya Gonderildi", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        })
                        .setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(context, "Iptal edildi", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();


            }
        });
        return convertView;
    }

    /**
     * Caches the row's view lookups so a recycled row does not repeat findViewById for every
     * field.
     */
    private class ViewHolder {
        private TextView txtAdresYerlesimID;
        private TextView txtAdresKoduHareketler;
        private TextView txtBarkodtekHareketler;
        private TextView txtSthGuid;
        private TextView txtMiktar;
        private TextView txtStokKodu;
        private TextView txtStokAdi;
        private TextView txtItemPartiKodu;
        private TextView txtItemLotNo;
        private EditText txtItemKoliNo;
        private EditText txtItemKoliadi;
        private Button btnKoliAdiDegistir;
        private Button btnHareketSil;
        private Spinner cmbStokEtiketiSablonu;
        private Spinner cmbStoketiketiYazicisi;
        private ImageView btnSecilenEtiketiYazdir;
        private EditText txtEtiketMiktari;

        /**
         * Every field is looked up once here from the row layout's ids.
         */
        public ViewHolder(View v) {
            txtAdresYerlesimID = (TextView) v.findViewById(R.id.txtAdresYerlesimID);
            txtAdresKoduHareketler = (TextView) v.findViewById(R.id.txtAdresKoduHareketler);
            txtBarkodtekHareketler = (TextView) v.findViewById(R.id.txtBarkodTekHareketler);
            txtSthGuid = (TextView) v.findViewById(R.id.txtSthGuid);
            txtMiktar = (TextView) v.findViewById(R.id.txtItemMiktar);
            txtStokKodu = (TextView) v.findViewById(R.id.txtStokKodu);
            txtStokAdi = (TextView) v.findViewById(R.id.txtStokAdi);
            txtItemPartiKodu = (TextView) v.findViewById(R.id.txtItemPartiKodu);
            txtItemLotNo = (TextView) v.findViewById(R.id.txtItemLotNo);
            txtItemKoliNo = (EditText) v.findViewById(R.id.txtItemKoliNo);
            txtItemKoliadi = (EditText) v.findViewById(R.id.txtItemKoliAdi);
            btnKoliAdiDegistir = (Button) v.findViewById(R.id.btnKoliDegistir);
            btnHareketSil = (Button) v.findViewById(R.id.btnHareketSil);
            cmbStokEtiketiSablonu = (Spinner) v.findViewById(R.id.cmbItemSablonStokEtiketi);
            cmbStoketiketiYazicisi = (Spinner) v.findViewById(R.id.cmbItemStokEtiketiYazicisi);
            btnSecilenEtiketiYazdir = (ImageView) v.findViewById(R.id.btnStokEtiketiYazdirSatir);
            txtEtiketMiktari = (EditText) v.findViewById(R.id.txtItemEtiketMiktari);
        }
    }

    /**
     * Doubles single quotes for use inside an SQL string literal, e.g. O'Brien becomes O''Brien.
     * Null passes through as null.
     */
    private static String sqlMetin(String deger) {
        return deger == null ? null : deger.replace("'", "''");
    }

    /**
     * Returns the printer names for one warehouse, ordered by SIRANO. GROUP BY YAZICI,SIRANO
     * collapses exact duplicate pairs, but a printer listed under two different SIRANO values
     * appears twice.
     */
    private ArrayList<String> Yazicilar(String depoNO) {
        ArrayList<String> veriList = new ArrayList<String>();
        try {
            String query = "SELECT YAZICI,SIRANO FROM MBTYAZICITANIMLARI WITH (NOLOCK) " +
                    " WHERE TIPI LIKE '%ETIKET%' AND DEPONO=? GROUP BY YAZICI,SIRANO ORDER BY SIRANO ASC";
            // The warehouse number is bound as a parameter instead of being joined into the SQL
            // text.
            PreparedStatement stmt = SQLConnectionHelper.getConnection().prepareStatement(query);
            stmt.setQueryTimeout(30); // set timeout to 30 sec.
            stmt.setString(1, depoNO);

            ResultSet rs = stmt.executeQuery();

            SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz =
                    new SQLLiteVeritabaniIslemlerimiz(this.context, null, this.context.getResources().getInteger(R.integer.db_version));

            // Only YAZICI is kept. SIRANO is selected only to drive the ORDER BY.
            while (rs.next()) {
                veriList.add(rs.getString("YAZICI"));
            }

            rs.close();
            stmt.close();
        } catch (Exception ex) {
            Log.e("Yazicilar", "Error: " + ex.getMessage());
        } finally {
            // The connection is closed in finally, so each call opens a fresh connection whether
            // or not the query succeeded.
            SQLConnectionHelper.closeConnection();
        }
        return veriList;
    }

    /**
     * Returns the STOK template file names sorted by DOSYAADI, for the template spinner.
     */
    private ArrayList<String> Sablonlar() {
        ArrayList<String> veriList = new ArrayList<String>();
        try {
            Statement stmt = SQLConnectionHelper.getConnection().createStatement();
            stmt.setQueryTimeout(30); // set timeout to 30 sec.
            String query = "select * FROM MBTEVRAKSABLONLAR   WITH (NOLOCK) WHERE SABLONTIPI='STOK' order by DOSYAADI ASC";
            ResultSet rs = stmt.executeQuery(query);

            SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz =
                    new SQLLiteVeritabaniIslemlerimiz(this.context, null, this.context.getResources().getInteger(R.integer.db_version));

            while (rs.next()) {
                // Removes the extension for display, e.g. Etiket.repx becomes Etiket. replace
                // strips every occurrence of .repx, not just a trailing one.
                veriList.add(rs.getString("DOSYAADI").replace(".repx", ""));
            }

            rs.close();
            stmt.close();
        } catch (Exception ex) {
            // On error the list may be empty, which leaves the spinner without a selection and
            // blocks printing with the template message.
            Log.e("Sablonlar", "Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriList;
    }

    /**
     * Builds one label row from the row's values and the logged-in terminal and user, inserts it,
     * and returns whether the insert succeeded.
     */
    private boolean SqlDenEtiketEkle(String okutulanBarkod, String barkodTek, String stokKodu, String partiKodu,
                                     String lotNo, String sablonadi, String yazici, String depoNo, Integer etiketmiktari) {
        // The series joins terminal number and user name, e.g. terminal 3 and user usr give 3_usr.
        // Labels are numbered separately for each terminal and user pair.
        String evrakSeri = GlobalVariables.terminalNumarasi + "_" + GlobalVariables.girisYapanKullaniciAdi;
        // The next sequence number for that series comes from SonEtiketSira.
        Integer evrakSira = SQLConnectionHelper.getInstance().SonEtiketSira(evrakSeri);
        // One timestamp is shared by TARIH, KAYITZAMANI and GUNCELLEMEZAMANI, so all three are
        // equal.
        Date date = Calendar.getInstance().getTime();

        MBTETIKETLER yeniEtiket = new MBTETIKETLER();
        yeniEtiket.setEVRAKSERI(evrakSeri);
        yeniEtiket.setEVRAKSIRA(evrakSira);
        // The terminal number is held as text and parsed here; non-numeric text makes
        // Integer.parseInt throw.
        yeniEtiket.setTERMINALNO(Integer.parseInt(GlobalVariables.terminalNumarasi));
        yeniEtiket.setKULLANICIADI(GlobalVariables.girisYapanKullaniciAdi);
        yeniEtiket.setTARIH(date);
        yeniEtiket.setKAYITZAMANI(date);
        yeniEtiket.setGUNCELLEMEZAMANI(date);
        yeniEtiket.setDEPONO(Integer.parseInt(depoNo));
        yeniEtiket.setSTOKKODU(stokKodu);
        yeniEtiket.setPARTIKODU(partiKodu);
        // lotNo is already a String, so the call reduces to Integer.parseInt(lotNo). The caller's
        // "0" default keeps an empty field parseable.
        yeniEtiket.setLOTNO(Integer.parseInt(String.valueOf(lotNo)));
        yeniEtiket.setSERINUMARASI("");
        yeniEtiket.setYAZICIADI(yazici);
        yeniEtiket.setSABLONADI(sablonadi);
        // MIKTAR is always 1. The number of labels to print travels in ETIKETMIKTARI.
        yeniEtiket.setMIKTAR(1);
        yeniEtiket.setETIKETMIKTARI(etiketmiktari);
        yeniEtiket.setBIRIMKODU("");
        yeniEtiket.setOKUTULANBARKOD(okutulanBarkod);
        yeniEtiket.setACIKLAMA1("");
        yeniEtiket.setACIKLAMA2("");
        // ACIKLAMA3 marks the record's origin as ANDROID. The other description fields stay empty.
        yeniEtiket.setACIKLAMA3("ANDROID");
        yeniEtiket.setAKTIF(1);
        yeniEtiket.setULKEADI("");
        yeniEtiket.setICAMBALAJMIKTARI(1);
        yeniEtiket.setSKT("1900-01-01 00:00:00");
        yeniEtiket.setBARKODTEK(barkodTek);
        yeniEtiket.setIRSALIYESERI("NULL");
        yeniEtiket.setIRSALIYESIRA(0);

        // The record inserts itself, and its boolean decides whether the caller shows the success
        // toast.
        return yeniEtiket.Insert(yeniEtiket);

    }
}
