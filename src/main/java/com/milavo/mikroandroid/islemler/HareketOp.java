/*
 * Reads and changes warehouse data in a SQL Server database for the Android screens: stock
 * movement lines, customer and inter-warehouse order lines, counting results, address placements
 * and sales prices, each row copied into one of the app's table classes. Every reader takes the
 * connection from SQLConnectionHelper, builds its SQL mostly by concatenating the arguments, runs
 * it with a 30-second timeout and releases the connection in finally. An exception is only logged,
 * so the caller gets the rows read so far, or an object as it was constructed. Deletes and updates
 * go through SQLCalistir or, for multi-statement batches, SQLConnectionHelper's MSSQLCalistir.
 * Several movement deletes read the linked order Guid before removing the movement, and recompute
 * the order's delivered quantity afterwards.
 */
package com.milavo.mikroandroid.islemler;

import android.content.Context;
import android.util.Log;

import com.milavo.mikroandroid.R;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.siniflar.AdresSayimTablosu;
import com.milavo.mikroandroid.siniflar.AdresYerlesimTablosu;
import com.milavo.mikroandroid.siniflar.CustomTablo;
import com.milavo.mikroandroid.siniflar.DinamikDepoTablosu;
import com.milavo.mikroandroid.siniflar.FiyatListesi;
import com.milavo.mikroandroid.siniflar.GenelHareketTablosu;
import com.milavo.mikroandroid.siniflar.IrsaliyeMaster;
import com.milavo.mikroandroid.siniflar.SayimTablosu;
import com.milavo.mikroandroid.siniflar.SecilenSiparisler;
import com.milavo.mikroandroid.siniflar.SiparisMaster;
import com.milavo.mikroandroid.siniflar.SiparisSatirBilgileri;
import com.milavo.mikroandroid.siniflar.StokharTablosu;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class HareketOp {

    IslemlerOp islemlerOp = new IslemlerOp();
    /**
     * Supplies the central warehouse number to the two order-check listings that show stock per
     * warehouse. SQLCalistir does not use this field; it creates its own MikroIslemleri on each
     * call.
     */
    MikroIslemleri ws = new MikroIslemleri();

    /**
     * Lists the non-cancelled movement lines of one document for one customer, joined to STOKLAR
     * for the stock name and ordered by movement line number. All six filter values are written
     * into the SQL as quoted text, so an Integer such as 5 is compared as '5'. A null evrakSira
     * throws on toString inside the try; that exception is logged and an empty list is returned.
     * The sth_ID on each result is a running counter, not a database key.
     */
    public ArrayList<StokharTablosu> getAllHareketler(Context mContext, String evrakSeri, Integer evrakSira, Integer evrakTipi,
                                                      Integer hareketTipi, Integer normalIade, String cariKodu) {
        ArrayList<StokharTablosu> veriler = new ArrayList<StokharTablosu>();
        String query = "";
        try {
            // Each call opens its own connection through the helper, and the finally block closes
            // it. The ResultSet must therefore be read to the end inside this method, because
            // nothing returned here keeps the connection alive.
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            // WITH (NOLOCK) reads without waiting for locks held by other sessions. The list can
            // therefore include rows another session is still writing, or miss rows it is changing
            // at that moment.
            query = "SELECT SH.*,S.sto_isim AS STOKADI FROM STOK_HAREKETLERI SH WITH (NOLOCK),STOKLAR S WITH (NOLOCK) WHERE S.sto_kod=SH.sth_stok_kod " +
                    "AND SH.sth_evrakno_seri='" + evrakSeri + "' AND SH.sth_evrakno_sira='" + evrakSira.toString()
                    + "' AND SH.sth_evraktip='" + evrakTipi + "' AND SH.sth_tip='" + hareketTipi + "' AND SH.sth_normal_iade='"
                    + normalIade + "' AND SH.sth_iptal=0 AND SH.sth_cari_kodu='" + cariKodu + "' order by sth_satirno ASC";
            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));

            Integer dID = 0;
            // Rows are numbered in the order the ORDER BY returns them. Three returned lines, say
            // with line numbers 0, 2 and 5, get sth_ID 0, 1 and 2, so gaps in the database line
            // numbers never show up in these ids.
            while (sonuc.next()) {
                StokharTablosu yeni = new StokharTablosu();
                yeni.setSth_stok_adi(sonuc.getString("STOKADI"));
                yeni.setSth_Guid(sonuc.getString("sth_Guid"));
                yeni.setSth_stok_kod(sonuc.getString("sth_stok_kod"));
                yeni.setSth_plasiyer_kodu(sonuc.getString("sth_plasiyer_kodu"));
                yeni.setSth_miktar(sonuc.getDouble("sth_miktar"));
                yeni.setSth_tutar(sonuc.getDouble("sth_tutar"));
                yeni.setSth_vergi(sonuc.getDouble("sth_vergi"));
                yeni.setSth_giris_depo_no(sonuc.getInt("sth_giris_depo_no"));
                yeni.setSth_cikis_depo_no(sonuc.getInt("sth_cikis_depo_no"));
                yeni.setSth_parti_kodu(sonuc.getString("sth_parti_kodu"));
                yeni.setSth_lot_no(sonuc.getInt("sth_lot_no"));
                yeni.setSth_ID(dID);
                veriler.add(yeni);
                dID += 1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketler", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Uses the same mapping as getAllHareketler, plus the two transport fields. Document type,
     * movement type, return flag and kind are fixed numbers in the SQL, and there is no customer
     * filter, so only the series and number come from the caller.
     */
    public ArrayList<StokharTablosu> getAllHareketlerNakliye(Context mContext, String evrakSeri, Integer evrakSira) {
        ArrayList<StokharTablosu> veriler = new ArrayList<StokharTablosu>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            query = "SELECT SH.*,S.sto_isim AS STOKADI FROM STOK_HAREKETLERI SH WITH (NOLOCK),STOKLAR S WITH (NOLOCK) WHERE S.sto_kod=SH.sth_stok_kod " +
                    "AND SH.sth_evrakno_seri='" + evrakSeri + "' AND SH.sth_evrakno_sira='" + evrakSira.toString()
                    + "' AND SH.sth_evraktip=17 AND SH.sth_tip=2 AND SH.sth_normal_iade=0 AND SH.sth_cins=6 AND SH.sth_iptal=0 order by sth_satirno ASC";
            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));

            Integer dID = 0;
            while (sonuc.next()) {
                StokharTablosu yeni = new StokharTablosu();
                yeni.setSth_stok_adi(sonuc.getString("STOKADI"));
                yeni.setSth_Guid(sonuc.getString("sth_Guid"));
                yeni.setSth_stok_kod(sonuc.getString("sth_stok_kod"));
                yeni.setSth_plasiyer_kodu(sonuc.getString("sth_plasiyer_kodu"));
                yeni.setSth_miktar(sonuc.getDouble("sth_miktar"));
                yeni.setSth_tutar(sonuc.getDouble("sth_tutar"));
                yeni.setSth_vergi(sonuc.getDouble("sth_vergi"));
                yeni.setSth_giris_depo_no(sonuc.getInt("sth_giris_depo_no"));
                yeni.setSth_cikis_depo_no(sonuc.getInt("sth_cikis_depo_no"));
                yeni.setSth_parti_kodu(sonuc.getString("sth_parti_kodu"));
                yeni.setSth_lot_no(sonuc.getInt("sth_lot_no"));
                // The transport warehouse and transport state are read only by this listing. The
                // other StokharTablosu readers in this class do not set them.
                yeni.setSth_nakliyedeposu(sonuc.getInt("sth_nakliyedeposu"));
                yeni.setSth_nakliyedurumu(sonuc.getInt("sth_nakliyedurumu"));
                yeni.setSth_ID(dID);
                veriler.add(yeni);
                dID += 1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerNakliye", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Runs a SELECT built by the caller and maps it by column alias. The query must return
     * STOKADI, GUIDKOLONU, STOKKODUKOLONU, PLASIYERKODUKOLONU, MIKTARKOLONU, TUTARKOLONU,
     * VERGIKOLONU, DEPOKOLONU, GUIDKOLONUADI, TABLOADI and KILITLIKOLONUADI. A missing alias
     * throws on the first row, so the list comes back empty. Each row carries its own table name
     * and Guid column name, the same shape as the parameters of hareketSilGenelEvrak.
     */
    public ArrayList<GenelHareketTablosu> getAllHareketlerGenelEvrak(Context mContext, String query) {
        ArrayList<GenelHareketTablosu> veriler = new ArrayList<GenelHareketTablosu>();
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));

            Integer dID = 0;
            while (sonuc.next()) {
                GenelHareketTablosu yeni = new GenelHareketTablosu();
                yeni.setSth_stok_adi(sonuc.getString("STOKADI"));
                yeni.setSth_Guid(sonuc.getString("GUIDKOLONU"));
                yeni.setSth_stok_kod(sonuc.getString("STOKKODUKOLONU"));
                yeni.setSth_plasiyer_kodu(sonuc.getString("PLASIYERKODUKOLONU"));
                yeni.setSth_miktar(sonuc.getDouble("MIKTARKOLONU"));
                yeni.setSth_tutar(sonuc.getDouble("TUTARKOLONU"));
                yeni.setSth_vergi(sonuc.getDouble("VERGIKOLONU"));
                yeni.setSth_giris_depo_no(sonuc.getInt("DEPOKOLONU"));
                // The general form has no exit warehouse, batch or lot columns. Those fields are
                // fixed to 0 and empty text, and DEPOKOLONU fills only the entry warehouse.
                yeni.setSth_cikis_depo_no(0);
                yeni.setSth_parti_kodu("");
                yeni.setSth_lot_no(0);
                yeni.setGUIDKOLONUADI(sonuc.getString("GUIDKOLONUADI"));
                yeni.setTABLOADI(sonuc.getString("TABLOADI"));
                // The setter name says KONU while the alias the query must supply is
                // KILITLIKOLONUADI. Only the alias text has to match the query.
                yeni.setKILITLIKONUADI(sonuc.getString("KILITLIKOLONUADI"));
                yeni.setSth_ID(dID);
                veriler.add(yeni);
                dID += 1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerGenelEvrak", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Lists each order line that has movements in the given delivery document. Every row holds the
     * ordered quantity in sth_miktar and the summed document quantity in sth_miktar2, plus a text
     * giving the stock of that item in the central warehouse and in depoNo. The order Guid fills
     * both sth_Guid and sip_Guid, so a caller working from this list refers to order lines, not
     * movement rows.
     */
    public ArrayList<StokharTablosu> getAllHareketlerSiparisKontrol(Context mContext, String evrakSeri, Integer evrakSira, Integer evrakTipi,
                                                                    Integer hareketTipi, Integer normalIade, String cariKodu, String siralamaTipi, String durum,
                                                                    Boolean kalanKontrol, Integer depoNo)
    {
        ArrayList<StokharTablosu> veriler = new ArrayList<StokharTablosu>();
        String query = "";
        try {
            //Merkez depo, ortak bağlantıyı kapattığı için sorgunun bağlantısı açılmadan okunur
            String merkezdepo=ws.MerkezDepoOku();

            // An empty answer falls back to warehouse 1. The value is pasted into the SQL as a
            // bare number, so any non-numeric text would make the query fail and end in the catch.
            if(merkezdepo.equals(""))
            {
                merkezdepo="1";
            }

            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            String sortby = "";

            // siralamaTipi picks the ORDER BY. STOKADI sorts by stock name, SIPARISSATIRNO sorts
            // by order line number, and anything else, including an empty string, sorts by
            // movement line number. The clause is added only at execution, after any HAVING.
            if (siralamaTipi.equals("STOKADI")) {
                sortby = " order by S.sto_isim ASC";
            }
            else if(siralamaTipi.equals("SIPARISSATIRNO")){
                sortby=" order by sip_satirno ASC";
            }
            else {
                sortby = " order by sth_satirno ASC";
            }

            String durumFiltre = "";
            // durum narrows the list by delivery state. An empty value or HEPSI adds nothing.
            // BITEN keeps lines whose delivered quantity has reached the ordered one, and KALAN
            // keeps lines still short. Any other word adds 1=0, which returns nothing. For
            // example, a line ordered 10 and delivered 10 appears only under BITEN; one ordered 10
            // and delivered 6 appears only under KALAN.
            if (!durum.equals("") && !durum.equals("HEPSI")) {
                if(durum.equals("BITEN"))
                {
                    durumFiltre = " and SIP.sip_teslim_miktar>=SIP.sip_miktar";
                }
                else if (durum.equals("KALAN"))
                {
                    durumFiltre = "  and SIP.sip_miktar>SIP.sip_teslim_miktar";
                }
                else
                {
                    durumFiltre=" and 1=0";
                }
            }

            // Both stock columns come from the database function dbo.fn_mbt_DepodakiMiktar at
            // GETDATE(): one for the central warehouse, one for depoNo. They are evaluated for
            // each grouped row and used only in the display text built further down, never stored
            // as numbers.
            String dmiktar=",MerkezDepodakiMiktar =dbo.fn_mbt_DepodakiMiktar(SIP.sip_stok_kod," + merkezdepo + ",GETDATE())";

            String dmiktar2=",CikisDepodakiMiktar =dbo.fn_mbt_DepodakiMiktar(SIP.sip_stok_kod," +depoNo + ",GETDATE())";

            // The WHERE clause tests SH columns, so only order lines with a movement in this
            // document come back, even though the join is written as LEFT. Grouping includes
            // sth_satirno. An order line issued on two movement lines of the same document
            // therefore yields two rows, each with that line's own IrsaliyeMiktar.
            query = "select BirimAdi=sto_birim1_ad,sip_satirno,sth_satirno,sip_evrakno_seri,sip_evrakno_sira,SIP_GUID=SIP.sip_Guid,STOKADI=S.sto_isim,StokKodu=SIP.sip_stok_kod,SiparisMiktar=SIP.sip_miktar,SiparisTeslimMiktar=SIP.sip_teslim_miktar ," +
                    "IrsaliyeMiktar=SUM(SH.sth_miktar),DepoNo=SH.sth_cikis_depo_no"+ dmiktar + dmiktar2 + " FROM SIPARISLER SIP WITH (NOLOCK) LEFT JOIN STOK_HAREKETLERI SH WITH(NOLOCK) ON SIP.sip_Guid=SH.sth_sip_uid INNER JOIN " +
                    "STOKLAR S WITH(NOLOCK) ON SIP.sip_stok_kod=S.sto_kod where SH.sth_evrakno_seri='" + evrakSeri + "' AND SH.sth_evrakno_sira='" + evrakSira.toString() + "' AND SH.sth_evraktip='" + evrakTipi
                    + "' AND SH.sth_tip='" + hareketTipi + "' AND SH.sth_normal_iade='" + normalIade + "' AND SH.sth_iptal=0 AND SH.sth_cari_kodu='" + cariKodu
                    + "'" + durumFiltre + 
                    " group by sto_birim1_ad,S.sto_isim,SIP.sip_stok_kod,SIP.sip_miktar,SIP.sip_teslim_miktar,SIP.sip_satirno,SH.sth_cikis_depo_no,SIP.sip_Guid,sip_evrakno_seri,sip_evrakno_sira,sth_satirno ";

            // Applies only for hareketTipi 1 with the KALAN filter and kalanKontrol set. Lines are
            // dropped when the central warehouse and depoNo together hold no stock: stock 0 + 0
            // removes the line, while 0 + 3 keeps it. Unboxing means a null hareketTipi, or a null
            // kalanKontrol once reached, throws here and ends in the empty-list catch.
            if (hareketTipi==1 && durum.equals("KALAN") && kalanKontrol==true) {
                query += " HAVING (dbo.fn_mbt_DepodakiMiktar(SIP.sip_stok_kod," + merkezdepo + ",GETDATE()) + dbo.fn_mbt_DepodakiMiktar(SIP.sip_stok_kod," +
                        depoNo + ",GETDATE()) )>0 ";
            }

            ResultSet sonuc = stmt.executeQuery(query + sortby);
            Integer dID = 0;
            while (sonuc.next()) {
                StokharTablosu yeni = new StokharTablosu();
                yeni.setSth_stok_adi(sonuc.getString("STOKADI"));
                yeni.setSth_Guid(sonuc.getString("SIP_GUID"));
                yeni.setSth_stok_kod(sonuc.getString("StokKodu"));
                yeni.setSth_plasiyer_kodu("");
                yeni.setSth_miktar(sonuc.getDouble("SiparisMiktar"));
                yeni.setSth_miktar2(sonuc.getDouble("IrsaliyeMiktar"));
                yeni.setSth_tutar(0.0);
                yeni.setSth_vergi(0.0);
                // The movement's exit warehouse fills both the entry and the exit warehouse of the
                // row. Tutar, vergi, batch and lot are zeroed because order lines carry no such
                // values here.
                yeni.setSth_giris_depo_no(sonuc.getInt("DepoNo"));
                yeni.setSth_cikis_depo_no(sonuc.getInt("DepoNo"));
                yeni.setSth_parti_kodu("");
                yeni.setSth_lot_no(0);
                yeni.setSip_Guid(sonuc.getString("SIP_GUID"));
                yeni.setSip_evrakno_seri(sonuc.getString("sip_evrakno_seri"));
                yeni.setSip_evrakno_sira(sonuc.getInt("sip_evrakno_sira"));
                yeni.setSip_satirno(sonuc.getInt("sip_satirno"));
                yeni.setSip_birim_adi(sonuc.getString("BirimAdi"));
                // With merkezdepo "1", depoNo 3 and unit ADET, the text reads like "1 Nolu Merkez
                // Depo Miktari: 12 ADET | 3 Depo Miktari:4 ADET". The numbers are whatever text
                // the driver returns for the function results.
                yeni.setSip_depo_miktarlari("" + merkezdepo + " Nolu Merkez Depo Miktari: " + sonuc.getString("MerkezDepodakiMiktar") +
                        " " + sonuc.getString("BirimAdi") + " | "+depoNo+" Depo Miktari:" + sonuc.getString("CikisDepodakiMiktar")+ " " + sonuc.getString("BirimAdi"));
                yeni.setSth_ID(dID);
                veriler.add(yeni);
                dID += 1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerSiparisKontrol", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Lists the lines of one order document, selected by the order series and number taken from
     * evrak and by customer code. It has no state filter, no stock text and a fixed sort by
     * movement line number. Order lines with no movement still appear through the LEFT JOIN. For
     * those, IrsaliyeMiktar and DepoNo are SQL NULL, which getDouble and getInt read as 0, so an
     * untouched line shows ordered 10, issued 0, warehouse 0.
     */
    public ArrayList<StokharTablosu> getAllHareketlerSiparisKontrolEvragindan(Context mContext, String evrakSeri, Integer evrakSira, Integer evrakTipi,
                                                                              Integer hareketTipi, Integer normalIade, String cariKodu, SiparisMaster evrak) {
        ArrayList<StokharTablosu> veriler = new ArrayList<StokharTablosu>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            // The order number is written without quotes, so evrak.getSip_evrakno_sira() must
            // render as a number. Grouping by sth_satirno splits an order line into one row per
            // movement line number it was issued on.
            query = "select BirimAdi=sto_birim1_ad,sip_satirno,sth_satirno,sip_evrakno_seri,sip_evrakno_sira,SIP_GUID=SIP.sip_Guid,STOKADI=S.sto_isim,StokKodu=SIP.sip_stok_kod," +
                    "SiparisMiktar=SIP.sip_miktar,SiparisTeslimMiktar=SIP.sip_teslim_miktar ,IrsaliyeMiktar=SUM(SH.sth_miktar),DepoNo=SH.sth_cikis_depo_no" +
                    " FROM SIPARISLER SIP WITH (NOLOCK) LEFT JOIN STOK_HAREKETLERI SH WITH(NOLOCK) ON SIP.sip_Guid=SH.sth_sip_uid INNER JOIN STOKLAR S WITH(NOLOCK) ON SIP.sip_stok_kod=S.sto_kod where " +
                    "SIP.sip_evrakno_seri='" + evrak.getSip_evrakno_seri() + "' and SIP.sip_evrakno_sira=" + evrak.getSip_evrakno_sira() + " and SIP.sip_musteri_kod='" + cariKodu + "'" +
                    " group by sto_birim1_ad,S.sto_isim,SIP.sip_stok_kod,SIP.sip_miktar,SIP.sip_teslim_miktar,SIP.sip_satirno,SH.sth_cikis_depo_no,SIP.sip_Guid,sip_evrakno_seri,sip_evrakno_sira,sth_satirno order by sth_satirno ASC";

            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));

            Integer dID = 0;
            while (sonuc.next()) {
                StokharTablosu yeni = new StokharTablosu();
                yeni.setSth_stok_adi(sonuc.getString("STOKADI"));
                yeni.setSth_Guid(sonuc.getString("SIP_GUID"));
                yeni.setSth_stok_kod(sonuc.getString("StokKodu"));
                yeni.setSth_plasiyer_kodu("");
                yeni.setSth_miktar(sonuc.getDouble("SiparisMiktar"));
                yeni.setSth_miktar2(sonuc.getDouble("IrsaliyeMiktar"));
                yeni.setSth_tutar(0.0);
                yeni.setSth_vergi(0.0);
                yeni.setSth_giris_depo_no(sonuc.getInt("DepoNo"));
                yeni.setSth_cikis_depo_no(sonuc.getInt("DepoNo"));
                yeni.setSth_parti_kodu("");
                yeni.setSth_lot_no(0);
                yeni.setSip_Guid(sonuc.getString("SIP_GUID"));
                yeni.setSip_evrakno_seri(sonuc.getString("sip_evrakno_seri"));
                yeni.setSip_evrakno_sira(sonuc.getInt("sip_evrakno_sira"));
                yeni.setSip_satirno(sonuc.getInt("sip_satirno"));
                yeni.setSip_birim_adi(sonuc.getString("BirimAdi"));
                yeni.setSth_ID(dID);
                veriler.add(yeni);
                dID += 1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerSiparisKontrolEvragindan", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Lists the lines of several selected orders of one customer, with ordered quantity, issued
     * quantity and per-warehouse stock text. When cariKodu is empty it lists inter-warehouse order
     * lines with the same selection instead. Quantities go through ISNULL, so a line nothing was
     * issued against shows 0. Warehouses come from the order line itself, not from movements.
     */
    public ArrayList<StokharTablosu> getAllHareketlerSiparisKontrolEvragindanCokluSiparis(Context mContext, String evrakSeri,
                                                                                          Integer evrakSira, Integer evrakTipi, Integer hareketTipi, Integer normalIade, String cariKodu,
                                                                                          ArrayList<SecilenSiparisler> secilenSiparisler, String siralamaTipi, String durum,
                                                                                          Boolean kalanKontrol, Integer depoNo) {
        ArrayList<StokharTablosu> veriler = new ArrayList<StokharTablosu>();
        String query = "";
        try {
            // The central warehouse is read before getConnection, in the same order as
            // getAllHareketlerSiparisKontrol. An empty answer becomes warehouse 1.
            String merkezdepo=ws.MerkezDepoOku();

            if(merkezdepo.equals(""))
            {
                merkezdepo="1";
            }

            Connection connection = SQLConnectionHelper.getConnection();
            int istek_tipi = -1;

            // The type filter comes from the first selected order only. With selections of type 0
            // and type 1 the SQL gets "and SIP.sip_tip = 0", and the type-1 order's lines drop
            // out. With an empty selection istek_tipi stays -1 and no type filter is added.
            if(secilenSiparisler.size() >0){
                istek_tipi = secilenSiparisler.get(0).getSip_tip();
            }
            String evrakSeriListesi = "";
            // Builds comma-separated quoted lists for the IN clauses: orders A/5 and B/7 give
            // 'A','B' and '5','7'. The two lists are tested separately, so a series from the first
            // combined with any number from the second also matches, such as A/7. An empty
            // selection leaves both lists empty, and the server rejects the resulting IN (), which
            // ends in the catch with an empty list.
            for (int i = 0; i < secilenSiparisler.size(); i++) {
                if (i == 0) {
                    evrakSeriListesi = "'" + secilenSiparisler.get(i).getSip_evraknoseri() + "'";
                } else {
                    evrakSeriListesi = evrakSeriListesi + "," + "'" + secilenSiparisler.get(i).getSip_evraknoseri() + "'";
                }
            }
            String evrakSiraListesi = "";
            for (int i = 0; i < secilenSiparisler.size(); i++) {
                if (i == 0) {
                    evrakSiraListesi = "'" + secilenSiparisler.get(i).getSip_evraknosira() + "'";
                } else {
                    evrakSiraListesi = evrakSiraListesi + "," + "'" + secilenSiparisler.get(i).getSip_evraknosira() + "'";
                }
            }

            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);

            String sortby = "";

            // Both SIPARISSATIRNO and the default sort by order line number here; only STOKADI
            // sorts by stock name. The inter-warehouse branch below replaces this with its own
            // sort.
            if (siralamaTipi.equals("STOKADI")) {
                sortby = " order by S.sto_isim ASC";
            }
            else if(siralamaTipi.equals("SIPARISSATIRNO")){
                sortby=" order by SIP.sip_satirno ASC";
            }
            else {
                sortby = " order by sip_satirno ASC";
            }

            String durumFiltre = "";
            // KALAN is written here as delivered < ordered, which keeps the same lines as ordered
            // > delivered in the other listings. Unknown words still add 1=0.
            if (!durum.equals("") && !durum.equals("HEPSI")) {
                if(durum.equals("BITEN"))
                {
                    durumFiltre = " and SIP.sip_teslim_miktar>=SIP.sip_miktar ";
                }
                else if (durum.equals("KALAN"))
                {
                    durumFiltre = "  and SIP.sip_teslim_miktar<SIP.sip_miktar ";
                }
                else
                {
                    durumFiltre=" and 1=0";
                }
            }

            String dmiktar2=",MerkezDepodakiMiktar =dbo.fn_mbt_DepodakiMiktar(SIP.sip_stok_kod," + merkezdepo + ",GETDATE())";

            String dmiktar=",CikisDepodakiMiktar =dbo.fn_mbt_DepodakiMiktar(SIP.sip_stok_kod," +depoNo + ",GETDATE())";

            String tip_sorgu = "";
            // The type condition is added only when at least one order was selected, see
            // istek_tipi above.
            if(istek_tipi > -1){
                tip_sorgu="" +
                        " and SIP.sip_tip = " + String.valueOf(istek_tipi);
            }


            // Grouping uses order-line fields only, with no movement line number and no document
            // filter. Each order line therefore gives exactly one row, whose IrsaliyeMiktar sums
            // every movement linked to it in any document: issued 4 on one delivery note and 3 on
            // another shows 7.
            query = "select BirimAdi=sto_birim1_ad,sip_satirno,sip_evrakno_seri,sip_evrakno_sira,SIP_GUID=SIP.sip_Guid,STOKADI=S.sto_isim,StokKodu=SIP.sip_stok_kod," +
                    "SiparisMiktar=SIP.sip_miktar,SiparisTeslimMiktar=ISNULL(SIP.sip_teslim_miktar,0) ,IrsaliyeMiktar=ISNULL(SUM(SH.sth_miktar),0),DepoNo=SIP.sip_depono,HedefDepoNo=SIP.sip_depono"+dmiktar2+dmiktar
                    +" FROM SIPARISLER SIP WITH (NOLOCK) LEFT JOIN STOK_HAREKETLERI SH WITH(NOLOCK) ON SIP.sip_Guid=SH.sth_sip_uid INNER JOIN STOKLAR S WITH(NOLOCK) ON SIP.sip_stok_kod=S.sto_kod where " +
                    "(SIP.sip_evrakno_seri IN ("+evrakSeriListesi+") and SIP.sip_evrakno_sira IN ("+evrakSiraListesi+")) and SIP.sip_musteri_kod='" + cariKodu + "'" + durumFiltre + tip_sorgu +
                    "  group by sto_birim1_ad,S.sto_isim,SIP.sip_stok_kod,SIP.sip_miktar,SIP.sip_teslim_miktar,SIP.sip_satirno,SIP.sip_depono,SIP.sip_Guid,sip_evrakno_seri,sip_evrakno_sira "
                    ;

            // Uses the same stock condition as getAllHareketlerSiparisKontrol: with hareketTipi 1,
            // KALAN and kalanKontrol, lines are kept only where the central warehouse plus depoNo
            // together hold more than zero.
            if (hareketTipi==1 && durum.equals("KALAN") && kalanKontrol==true) {
                query += " HAVING (dbo.fn_mbt_DepodakiMiktar(SIP.sip_stok_kod," + merkezdepo + ",GETDATE()) + dbo.fn_mbt_DepodakiMiktar(SIP.sip_stok_kod," +
                        depoNo + ",GETDATE()) )>0 ";
            }
            
            // The sort goes after HAVING. When cariKodu is empty, the whole text built so far is
            // replaced by the inter-warehouse query below.
            query += sortby;

            // An empty customer code switches the source to DEPOLAR_ARASI_SIPARISLER. The type
            // filter and the HAVING stock condition are not applied in this branch. The default
            // sort becomes ssip_satirno, and only STOKADI changes it.
            if (cariKodu.equals("")) {
                String sortby2 = " order by ssip_satirno ASC";
                String durumFiltre2 = "";
                if (siralamaTipi.equals("STOKADI")) {
                    sortby2 = " order by S.sto_isim ASC";
                }

                if(!durum.equals("") && !durum.equals("HEPSI"))
                {
                    if(durum.equals("BITEN"))
                    {
                        durumFiltre2 = " and SIP.ssip_teslim_miktar>=SIP.ssip_miktar";
                    }
                    else if (durum.equals("KALAN")) {
                        durumFiltre2 = "  and SIP.ssip_miktar>SIP.ssip_teslim_miktar";
                    }
                    else{
                        durumFiltre2=" and 1=0";
                    }
                } else {
                    durumFiltre2="";
                }

                String dmiktar5=",MerkezDepodakiMiktar =dbo.fn_mbt_DepodakiMiktar(SIP.ssip_stok_kod," + merkezdepo + ",GETDATE())";

                String dmiktar6=",CikisDepodakiMiktar =dbo.fn_mbt_DepodakiMiktar(SIP.ssip_stok_kod," +depoNo + ",GETDATE())";

                // The ssip columns are aliased to the sip names, so the single mapping loop below
                // reads either branch. The issued quantity is a correlated subquery through
                // STOK_HAREKETLERI_EK, summing movements whose sth_subesip_uid is this line's
                // Guid, with 0 when there are none. The exit and entry warehouses become DepoNo
                // and HedefDepoNo.
                query = "select BirimAdi=sto_birim1_ad,ssip_satirno as sip_satirno,ssip_satirno as sth_satirno,ssip_evrakno_seri as sip_evrakno_seri,ssip_evrakno_sira as sip_evrakno_sira,SIP_GUID=SIP.ssip_Guid,STOKADI=S.sto_isim,StokKodu=SIP.ssip_stok_kod,SiparisMiktar=SIP.ssip_miktar," +
                        "SiparisTeslimMiktar=SIP.ssip_teslim_miktar ,IrsaliyeMiktar=ISNULL((SELECT SUM(sth_miktar) FROM STOK_HAREKETLERI_EK WITH (NOLOCK),STOK_HAREKETLERI WITH(NOLOCK) " +
                        "where sth_Guid=sthek_related_uid AND  sth_subesip_uid=SIP.ssip_Guid),0),DepoNo=SIP.ssip_cikdepo,HedefDepoNo=SIP.ssip_girdepo"+dmiktar5+dmiktar6+" FROM DEPOLAR_ARASI_SIPARISLER SIP WITH " +
                        "(NOLOCK) INNER JOIN STOKLAR S WITH(NOLOCK) ON SIP.ssip_stok_kod=S.sto_kod  where (SIP.ssip_evrakno_seri IN ("+evrakSeriListesi+") " +
                        "and SIP.ssip_evrakno_sira IN ("+evrakSiraListesi+"))  " + durumFiltre2 + 
                        " group by sto_birim1_ad,S.sto_isim,SIP.ssip_stok_kod,SIP.ssip_miktar,SIP.ssip_teslim_miktar,SIP.ssip_satirno,SIP.ssip_Guid,ssip_evrakno_seri,ssip_evrakno_sira,ssip_cikdepo,ssip_girdepo " + sortby2;
            }

            ResultSet sonuc = stmt.executeQuery(query);

            Integer dID = 0;
            while (sonuc.next()) {
                StokharTablosu yeni = new StokharTablosu();
                yeni.setSth_stok_adi(sonuc.getString("STOKADI"));
                yeni.setSth_Guid(sonuc.getString("SIP_GUID"));
                yeni.setSth_stok_kod(sonuc.getString("StokKodu"));
                yeni.setSth_plasiyer_kodu("");
                yeni.setSth_miktar(sonuc.getDouble("SiparisMiktar"));
                yeni.setSth_miktar2(sonuc.getDouble("IrsaliyeMiktar"));
                yeni.setSth_tutar(0.0);
                yeni.setSth_vergi(0.0);
                // HedefDepoNo fills the entry warehouse and DepoNo the exit warehouse. In the
                // customer branch both come from sip_depono; only inter-warehouse lines can
                // differ.
                yeni.setSth_giris_depo_no(sonuc.getInt("HedefDepoNo"));
                yeni.setSth_cikis_depo_no(sonuc.getInt("DepoNo"));
                yeni.setSth_parti_kodu("");
                yeni.setSth_lot_no(0);
                yeni.setSip_Guid(sonuc.getString("SIP_GUID"));
                yeni.setSip_evrakno_seri(sonuc.getString("sip_evrakno_seri"));
                yeni.setSip_evrakno_sira(sonuc.getInt("sip_evrakno_sira"));
                yeni.setSip_satirno(sonuc.getInt("sip_satirno"));
                yeni.setSip_birim_adi(sonuc.getString("BirimAdi"));
                yeni.setSip_depo_miktarlari("" + merkezdepo + " Nolu Merkez Depo Miktari: " + sonuc.getString("MerkezDepodakiMiktar") +
                        " " + sonuc.getString("BirimAdi") + " | "+depoNo+" Depo Miktari:" + sonuc.getString("CikisDepodakiMiktar")+ " " + sonuc.getString("BirimAdi"));

                yeni.setSth_ID(dID);
                veriler.add(yeni);
                dID += 1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerSiparisKontrolEvragindanCokluSiparis", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Multi-order listing without stock text, type filter or HAVING condition, using the same
     * IN-list selection and empty-customer switch as
     * getAllHareketlerSiparisKontrolEvragindanCokluSiparis. Here the warehouses and grouping come
     * from the linked movements. An order line issued from two warehouses, or on two movement line
     * numbers, therefore yields one row for each, and untouched lines show warehouse 0.
     */
    public ArrayList<StokharTablosu> getAllHareketlerSiparisKontrolEvragindanCokluSiparisOld(Context mContext, String evrakSeri,
                                                                                             Integer evrakSira, Integer evrakTipi, Integer hareketTipi, Integer normalIade, String cariKodu,
                                                                                             ArrayList<SecilenSiparisler> secilenSiparisler, String siralamaTipi, String durum) {
        ArrayList<StokharTablosu> veriler = new ArrayList<StokharTablosu>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            String evrakSeriListesi = "";
            for (int i = 0; i < secilenSiparisler.size(); i++) {
                if (i == 0) {
                    evrakSeriListesi = "'" + secilenSiparisler.get(i).getSip_evraknoseri() + "'";
                } else {
                    evrakSeriListesi = evrakSeriListesi + "," + "'" + secilenSiparisler.get(i).getSip_evraknoseri() + "'";
                }
            }
            String evrakSiraListesi = "";
            for (int i = 0; i < secilenSiparisler.size(); i++) {
                if (i == 0) {
                    evrakSiraListesi = "'" + secilenSiparisler.get(i).getSip_evraknosira() + "'";
                } else {
                    evrakSiraListesi = evrakSiraListesi + "," + "'" + secilenSiparisler.get(i).getSip_evraknosira() + "'";
                }
            }

            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);

            String sortby = "";

            // The default sort is by movement line number. Order lines with no movement have NULL
            // there, and SQL Server puts NULLs first in ascending order.
            if (siralamaTipi.equals("STOKADI")) {
                sortby = " order by S.sto_isim ASC";
            }
            else if(siralamaTipi.equals("SIPARISSATIRNO")){
                sortby=" order by SIP.sip_satirno ASC";
            }
            else {
                sortby = " order by sth_satirno ASC";
            }

            String durumFiltre = "";

            if(!durum.equals("") && !durum.equals("HEPSI"))
            {
                if(durum.equals("BITEN"))
                {
                    durumFiltre = " and SIP.sip_teslim_miktar>=SIP.sip_miktar";
                }
                else if (durum.equals("KALAN"))
                {
                    durumFiltre = "  and SIP.sip_miktar>SIP.sip_teslim_miktar";
                }
                else
                {
                    durumFiltre=" and 1=0";
                }
            }

            // The two IN lists match separately, as in the newer listing. ISNULL turns a line with
            // no movement into issued 0 rather than NULL.
            query = "select BirimAdi=sto_birim1_ad,sip_satirno,sth_satirno,sip_evrakno_seri,sip_evrakno_sira,SIP_GUID=SIP.sip_Guid,STOKADI=S.sto_isim,StokKodu=SIP.sip_stok_kod," +
                    "SiparisMiktar=SIP.sip_miktar,SiparisTeslimMiktar=ISNULL(SIP.sip_teslim_miktar,0) ,IrsaliyeMiktar=ISNULL(SUM(SH.sth_miktar),0),DepoNo=SH.sth_cikis_depo_no,HedefDepoNo=SH.sth_giris_depo_no " +
                    "FROM SIPARISLER SIP WITH (NOLOCK) LEFT JOIN STOK_HAREKETLERI SH WITH(NOLOCK) ON SIP.sip_Guid=SH.sth_sip_uid INNER JOIN STOKLAR S WITH(NOLOCK) ON SIP.sip_stok_kod=S.sto_kod" +
                    " where (SIP.sip_evrakno_seri IN ("+evrakSeriListesi+") and SIP.sip_evrakno_sira IN ("+evrakSiraListesi+")) and SIP.sip_musteri_kod='" + cariKodu + "'" + durumFiltre +
                    "  group by sto_birim1_ad,S.sto_isim,SIP.sip_stok_kod,SIP.sip_miktar,SIP.sip_teslim_miktar,SIP.sip_satirno,SH.sth_cikis_depo_no,SIP.sip_Guid,sip_evrakno_seri,sip_evrakno_sira,sth_satirno," +
                    "sth_giris_depo_no "  + sortby;

            // With an empty customer code the query becomes the inter-warehouse form, with the
            // state filter rewritten for the ssip columns. It has no stock function columns,
            // matching this method's mapping, which does not read them.
            if (cariKodu.equals("")) {
                String sortby2 = " order by ssip_satirno ASC";
                String durumFiltre2="";
                if (siralamaTipi.equals("STOKADI")) {
                    sortby2 = " order by S.sto_isim ASC";
                }
                if(!durum.equals("") && !durum.equals("HEPSI"))
                {
                    if(durum.equals("BITEN"))
                    {
                        durumFiltre2 = " and SIP.ssip_teslim_miktar>=SIP.ssip_miktar";
                    }
                    else if (durum.equals("KALAN"))
                    {
                        durumFiltre2 = "  and SIP.ssip_miktar>SIP.ssip_teslim_miktar";
                    }
                    else
                    {
                        durumFiltre2=" and 1=0";
                    }
                } else {
                    durumFiltre2="";
                }

                query = "select BirimAdi=sto_birim1_ad,ssip_satirno as sip_satirno,ssip_satirno as sth_satirno,ssip_evrakno_seri as sip_evrakno_seri,ssip_evrakno_sira as sip_evrakno_sira,SIP_GUID=SIP.ssip_Guid,STOKADI=S.sto_isim,StokKodu=SIP.ssip_stok_kod,SiparisMiktar=SIP.ssip_miktar," +
                        "SiparisTeslimMiktar=SIP.ssip_teslim_miktar ,IrsaliyeMiktar=ISNULL((SELECT SUM(sth_miktar) FROM STOK_HAREKETLERI_EK WITH (NOLOCK),STOK_HAREKETLERI WITH(NOLOCK) " +
                        "where sth_Guid=sthek_related_uid AND  sth_subesip_uid=SIP.ssip_Guid),0),DepoNo=SIP.ssip_cikdepo,HedefDepoNo=SIP.ssip_girdepo FROM DEPOLAR_ARASI_SIPARISLER SIP WITH " +
                        "(NOLOCK) INNER JOIN STOKLAR S WITH(NOLOCK) ON SIP.ssip_stok_kod=S.sto_kod  where (SIP.ssip_evrakno_seri IN ("+evrakSeriListesi+") " +
                        "and SIP.ssip_evrakno_sira IN ("+evrakSiraListesi+"))  " + durumFiltre2 +
                        " group by sto_birim1_ad,S.sto_isim,SIP.ssip_stok_kod,SIP.ssip_miktar,SIP.ssip_teslim_miktar,SIP.ssip_satirno,SIP.ssip_Guid,ssip_evrakno_seri,ssip_evrakno_sira,ssip_cikdepo," +
                        "ssip_girdepo " + sortby2;
            }

            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));

            Integer dID = 0;
            while (sonuc.next()) {
                StokharTablosu yeni = new StokharTablosu();
                yeni.setSth_stok_adi(sonuc.getString("STOKADI"));
                yeni.setSth_Guid(sonuc.getString("SIP_GUID"));
                yeni.setSth_stok_kod(sonuc.getString("StokKodu"));
                yeni.setSth_plasiyer_kodu("");
                yeni.setSth_miktar(sonuc.getDouble("SiparisMiktar"));
                yeni.setSth_miktar2(sonuc.getDouble("IrsaliyeMiktar"));
                yeni.setSth_tutar(0.0);
                yeni.setSth_vergi(0.0);
                yeni.setSth_giris_depo_no(sonuc.getInt("HedefDepoNo"));
                yeni.setSth_cikis_depo_no(sonuc.getInt("DepoNo"));
                yeni.setSth_parti_kodu("");
                yeni.setSth_lot_no(0);
                yeni.setSip_Guid(sonuc.getString("SIP_GUID"));
                yeni.setSip_evrakno_seri(sonuc.getString("sip_evrakno_seri"));
                yeni.setSip_evrakno_sira(sonuc.getInt("sip_evrakno_sira"));
                yeni.setSip_satirno(sonuc.getInt("sip_satirno"));
                yeni.setSip_birim_adi(sonuc.getString("BirimAdi"));
                yeni.setSth_ID(dID);
                veriler.add(yeni);
                dID += 1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerSiparisKontrolEvragindanCokluSiparisOld", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Maps a caller-built query on address stock to DinamikDepoTablosu. The query must provide
     * ADRESKODU, STOKADI, STOKKODU, ADRESTEKIMIKTAR, PARTIKODU, LOTNO, URT and SKT, and also
     * BARKODTEK when yazdirmaGoster is true. Ids are the running counter from 0 in result order.
     */
    public ArrayList<DinamikDepoTablosu> getAllDinamikDepo(Context mContext, String query, Boolean yazdirmaGoster) {
        ArrayList<DinamikDepoTablosu> veriler = new ArrayList<DinamikDepoTablosu>();
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));

            Integer dID = 0;
            while (sonuc.next()) {
                DinamikDepoTablosu yeni = new DinamikDepoTablosu();
                yeni.setAdresKodu(sonuc.getString("ADRESKODU"));
                yeni.setStokAdi(sonuc.getString("STOKADI"));
                yeni.setStokKodu(sonuc.getString("STOKKODU"));
                yeni.setMiktar(sonuc.getDouble("ADRESTEKIMIKTAR"));
                yeni.setPartiKodu(sonuc.getString("PARTIKODU"));
                yeni.setLotNo(sonuc.getInt("LOTNO"));
                // Removes a midnight time part from the production and expiry texts, so a value
                // ending in " 00:00:00.0" keeps only its date part and a trailing space. Other
                // times are left as they are. A NULL date makes getString return null and replace
                // throw, which stops the list at that row.
                yeni.setUretimtarihi(sonuc.getString("URT").replace("00:00:00.0",""));
                yeni.setSonKullanimTarihi(sonuc.getString("SKT").replace("00:00:00.0",""));
                // The barcode column is read only for printing, so a query without BARKODTEK works
                // when yazdirmaGoster is false. A null yazdirmaGoster throws on unboxing.
                if(yazdirmaGoster==true){
                    yeni.setBarkodTek(sonuc.getString("BARKODTEK"));
                }else{
                    yeni.setBarkodTek("");
                }
                yeni.setID(dID);
                veriler.add(yeni);
                dID += 1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllDinamikDepo", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Same mapping as getAllDinamikDepo, but BARKODTEK is always read. The caller's query must
     * therefore include that column, or the first row throws and the list is empty.
     */
    public ArrayList<DinamikDepoTablosu> getAllSiparisNerede(Context mContext, String query) {
        ArrayList<DinamikDepoTablosu> veriler = new ArrayList<DinamikDepoTablosu>();
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));

            Integer dID = 0;
            while (sonuc.next()) {
                DinamikDepoTablosu yeni = new DinamikDepoTablosu();
                yeni.setAdresKodu(sonuc.getString("ADRESKODU"));
                yeni.setStokAdi(sonuc.getString("STOKADI"));
                yeni.setStokKodu(sonuc.getString("STOKKODU"));
                yeni.setMiktar(sonuc.getDouble("ADRESTEKIMIKTAR"));
                yeni.setPartiKodu(sonuc.getString("PARTIKODU"));
                yeni.setLotNo(sonuc.getInt("LOTNO"));
                yeni.setUretimtarihi(sonuc.getString("URT").replace("00:00:00.0",""));
                yeni.setSonKullanimTarihi(sonuc.getString("SKT").replace("00:00:00.0",""));
                yeni.setBarkodTek(sonuc.getString("BARKODTEK"));
                yeni.setID(dID);
                veriler.add(yeni);
                dID += 1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllSiparisNerede", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Runs a four-column lookup assembled from SQL fragments. Every result row carries the same
     * four labels, so a list screen can show column names next to values. Each sutun argument must
     * be a valid SQL expression because each receives an alias. wherekosulu must bring its own
     * WHERE keyword, and join is pasted straight after the table hint.
     */
    public ArrayList<CustomTablo> getCustomArama(Context mContext, String sutun1, String sutun2, String sutun3, String sutun4, String tablo1, String join, String wherekosulu, String siralamakosulu, String sutunadi1, String sutunadi2, String sutunadi3, String sutunadi4, String selectkelimesi) {
        ArrayList<CustomTablo> veriler = new ArrayList<CustomTablo>();
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            String sorgu = "";
            // For example, selectkelimesi "DISTINCT", sutun1 "sto_kod", sutun2 "sto_isim", tablo1
            // "STOKLAR" and siralamakosulu "sto_isim" give "select DISTINCT sto_kod as
            // kolon1Alias,sto_isim as kolon2Alias,... from STOKLAR WITH(NOLOCK) ... order by
            // sto_isim asc". The sort is always ascending.
            sorgu = "select " + selectkelimesi + " " + sutun1 + " as kolon1Alias," + sutun2 + " as kolon2Alias,"
                    + sutun3 + " as kolon3Alias," + sutun4 + " as kolon4Alias from " + tablo1 + " WITH(NOLOCK) " + join + " " + wherekosulu +
                    " order by " + siralamakosulu + " asc";

            ResultSet sonuc = stmt.executeQuery(sorgu);
            Integer dID = 0;
            while (sonuc.next()) {
                CustomTablo yeni = new CustomTablo();
                yeni.setKod1(sonuc.getString("kolon1Alias"));
                yeni.setKod2(sonuc.getString("kolon2Alias"));
                yeni.setKod3(sonuc.getString("kolon3Alias"));
                yeni.setKod4(sonuc.getString("kolon4Alias"));
                // The labels are the caller's display names, copied unchanged onto every row; they
                // are not read from the result.
                yeni.setLabel1(sutunadi1);
                yeni.setLabel2(sutunadi2);
                yeni.setLabel3(sutunadi3);
                yeni.setLabel4(sutunadi4);
                yeni.setID(dID);
                veriler.add(yeni);
                dID += 1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getCustomArama", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Lists order lines that have active picking placements, read from MBTADRESYERLESIM rows
     * linked by the order Guid as text and typed SIPARISTOPLAMA. There is one row per order line,
     * placement sequence number and warehouse. Because the WHERE tests SH columns, order lines
     * with no active picking placement do not appear.
     */
    public ArrayList<StokharTablosu> getAllHareketlerSiparisKontrolSiparisToplama(Context mContext, String evrakSeri, Integer evrakSira, Integer evrakTipi,
                                                                                  Integer hareketTipi, Integer normalIade, String cariKodu, String siralamaTipi, String durum) {
        ArrayList<StokharTablosu> veriler = new ArrayList<StokharTablosu>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            String sortby = "";

            // The default sort is by placement sequence number, aliased as sth_satirno, so the
            // newest placements are not put first; ascending order is used throughout.
            if (siralamaTipi.equals("STOKADI")) {
                sortby = " order by S.sto_isim ASC";
            }
            else if(siralamaTipi.equals("SIPARISSATIRNO")){
                sortby=" order by sip_satirno ASC";
            }
            else {
                sortby = "  order by SH.SIRANO ASC";
            }


            // The default of 1=0 survives only for a state word other than BITEN or KALAN. That
            // word returns nothing, while an empty value or HEPSI turns the filter off.
            String durumFiltre = " and 1=0";

            if (!durum.equals("") && !durum.equals("HEPSI")) {
                if(durum.equals("BITEN"))
                {
                    durumFiltre = " and SIP.sip_teslim_miktar>=SIP.sip_miktar";
                }
                else if (durum.equals("KALAN"))
                {
                    durumFiltre = "  and SIP.sip_miktar>SIP.sip_teslim_miktar";
                }
            }
            else
            {
                durumFiltre = "";
            }

            // Both sums are divided by 2. A group whose joined rows add up to an order quantity of
            // 10 and a placed quantity of 8 reports 5 and 4. The Guid is cast to nvarchar(50) so
            // it can be compared with the text column BAGLISATIRID.
            query = "select BirimAdi=sto_birim1_ad,sip_satirno,sth_satirno=SH.SIRANO,sip_evrakno_seri,sip_evrakno_sira,SIP_GUID=SIP.sip_Guid,STOKADI=S.sto_isim,StokKodu=SIP.sip_stok_kod,SiparisMiktar=SUM(SIP.sip_miktar)/2," +
                    "SiparisTeslimMiktar=SIP.sip_teslim_miktar ,IrsaliyeMiktar=SUM(SH.MIKTAR)/2,DepoNo=SH.DEPONO FROM SIPARISLER SIP WITH " +
                    "(NOLOCK) LEFT JOIN MBTADRESYERLESIM SH WITH(NOLOCK) ON cast(SIP.sip_Guid as nvarchar(50))=SH.BAGLISATIRID INNER JOIN STOKLAR S " +
                    "WITH(NOLOCK) ON SIP.sip_stok_kod=S.sto_kod where SIP.sip_evrakno_seri='" + evrakSeri + "' AND SIP.sip_evrakno_sira='" + evrakSira.toString() + "' AND SH.EVRAKTIPI='SIPARISTOPLAMA' AND SH.AKTIF=1 AND SIP.sip_musteri_kod='" + cariKodu + "'"
                    + durumFiltre + " group by sto_birim1_ad,S.sto_isim,SIP.sip_stok_kod,SIP.sip_miktar,SIP.sip_teslim_miktar,SIP.sip_satirno,SIP.sip_Guid,sip_evrakno_seri,sip_evrakno_sira,SH.SIRANO,SH.DEPONO " + sortby;
            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));

            Integer dID = 0;
            while (sonuc.next()) {
                StokharTablosu yeni = new StokharTablosu();
                yeni.setSth_stok_adi(sonuc.getString("STOKADI"));
                yeni.setSth_Guid(sonuc.getString("SIP_GUID"));
                yeni.setSth_stok_kod(sonuc.getString("StokKodu"));
                yeni.setSth_plasiyer_kodu("");
                yeni.setSth_miktar(sonuc.getDouble("SiparisMiktar"));
                yeni.setSth_miktar2(sonuc.getDouble("IrsaliyeMiktar"));
                yeni.setSth_tutar(0.0);
                yeni.setSth_vergi(0.0);
                yeni.setSth_giris_depo_no(sonuc.getInt("DepoNo"));
                yeni.setSth_cikis_depo_no(sonuc.getInt("DepoNo"));
                yeni.setSth_parti_kodu("");
                yeni.setSth_lot_no(0);
                yeni.setSip_Guid(sonuc.getString("SIP_GUID"));
                yeni.setSip_evrakno_seri(sonuc.getString("sip_evrakno_seri"));
                yeni.setSip_evrakno_sira(sonuc.getInt("sip_evrakno_sira"));
                yeni.setSip_satirno(sonuc.getInt("sip_satirno"));
                yeni.setSip_birim_adi(sonuc.getString("BirimAdi"));
                yeni.setSth_ID(dID);
                veriler.add(yeni);
                dID += 1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerSiparisKontrolSiparisToplama", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Lists the open orders of one warehouse, kind and type: not closed, with delivered below
     * ordered and a delivery date on or after tarih. There is one row per order document because
     * of DISTINCT on header columns, ordered by delivery date. The customer, address, series and
     * number arguments choose which of several query forms runs.
     */
    public ArrayList<SiparisMaster> getAllHareketlerBekleyenSiparisler(Context mContext, String cariKodu,
                                                                       Integer depoNo, String tarih, Integer cins, Integer tip, String seri, String sira, String adresNo) {
        ArrayList<SiparisMaster> veriler = new ArrayList<SiparisMaster>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            String siparisKabulOnayli = "";
            if(GlobalVariables.SIPARISSEVKONAYLI){
                tip.intValue();
            }

            // With SIPARISKABULONAYLI set, orders of type 0 are shown only once a user has
            // approved them (sip_OnaylayanKulNo>0). Other types are unaffected.
            if(GlobalVariables.SIPARISKABULONAYLI)
            {
                if(tip== 0){

                    siparisKabulOnayli = " and sip_OnaylayanKulNo>0 ";
                }
            }

            // This form filters by customer and by address number, and is used only when adresNo
            // is set and cariKodu is empty. The customer test then compares with an empty code.
            // adresNo is written without quotes, so it must be numeric text.
            String query_orjinal = "select DISTINCT EvrakSeri=sip_evrakno_seri,EvrakSira=sip_evrakno_sira,MusteriKodu=sip_musteri_kod,Unvan=cari_unvan1,DepoNo=sip_depono," +
                    "Tarih=sip_tarih,TeslimTarihi=sip_teslim_tarih," +
                    "Cins=sip_cins,Tip=sip_tip,ProjeKodu=sip_projekodu,PlasiyerKodu=sip_satici_kod," +
                    "CariSorumlulukMerkezi=sip_cari_sormerk,StokSorumlulukMerkezi=sip_stok_sormerk," +
                    "AdresNo=sip_adresno,DovizCinsi=sip_doviz_cinsi,DovizKodu=dbo.fn_DovizSembolu(sip_doviz_cinsi),Aciklama=sip_aciklama,Aciklama2=sip_aciklama2 from SIPARISLER WITH(NOLOCK),CARI_HESAPLAR WITH(NOLOCK) " +
                    "WHERE sip_musteri_kod=cari_kod "+siparisKabulOnayli+" and sip_kapat_fl=0 and sip_teslim_miktar<sip_miktar " +
                    "and sip_depono=" + depoNo+" and sip_cins="+cins+" and sip_tip="+tip+" and sip_teslim_tarih>='"+tarih+"' and sip_musteri_kod='" + cariKodu + "' and sip_adresno ="+adresNo +" ORDER BY sip_teslim_tarih ASC";

            // Choice of form. With no address and a customer code, filter by customer. With
            // neither, there is no customer filter. With an address and a customer code, filter by
            // customer only, without the address. With an address and no customer code, use
            // query_orjinal above.
            if (adresNo.equals("") && !cariKodu.equals("")) {
                query = "select DISTINCT EvrakSeri=sip_evrakno_seri,EvrakSira=sip_evrakno_sira,MusteriKodu=sip_musteri_kod,Unvan=cari_unvan1,DepoNo=sip_depono,"+
                        "Tarih=sip_tarih,TeslimTarihi=sip_teslim_tarih,"+
                        "Cins=sip_cins,Tip=sip_tip,ProjeKodu=sip_projekodu,PlasiyerKodu=sip_satici_kod,"+
                        "CariSorumlulukMerkezi=sip_cari_sormerk,StokSorumlulukMerkezi=sip_stok_sormerk,"+
                        "AdresNo=sip_adresno,DovizCinsi=sip_doviz_cinsi,DovizKodu=dbo.fn_DovizSembolu(sip_doviz_cinsi),Aciklama=sip_aciklama,Aciklama2=sip_aciklama2 from SIPARISLER WITH(NOLOCK),CARI_HESAPLAR WITH(NOLOCK) "+
                        "WHERE sip_musteri_kod=cari_kod "+siparisKabulOnayli+" and sip_kapat_fl=0 and sip_teslim_miktar<sip_miktar "+
                        "and sip_depono="+depoNo +" and sip_cins="+cins+" and sip_tip="+tip+" and sip_teslim_tarih>='"+tarih+"' and sip_musteri_kod='"+cariKodu+"' ORDER BY sip_teslim_tarih ASC";
            }
            else if(adresNo.equals("") && cariKodu.equals(""))
            {
                query= "select DISTINCT EvrakSeri=sip_evrakno_seri,EvrakSira=sip_evrakno_sira,MusteriKodu=sip_musteri_kod,Unvan=cari_unvan1,DepoNo=sip_depono,"+
                        "Tarih=sip_tarih,TeslimTarihi=sip_teslim_tarih," +
                        "Cins=sip_cins,Tip=sip_tip,ProjeKodu=sip_projekodu,PlasiyerKodu=sip_satici_kod," +
                        "CariSorumlulukMerkezi=sip_cari_sormerk,StokSorumlulukMerkezi=sip_stok_sormerk," +
                        "AdresNo=sip_adresno,DovizCinsi=sip_doviz_cinsi,DovizKodu=dbo.fn_DovizSembolu(sip_doviz_cinsi),Aciklama=sip_aciklama,Aciklama2=sip_aciklama2 from SIPARISLER WITH(NOLOCK),CARI_HESAPLAR WITH(NOLOCK) " +
                        "WHERE sip_musteri_kod=cari_kod "+siparisKabulOnayli+" and sip_kapat_fl=0 and sip_teslim_miktar<sip_miktar " +
                        "and sip_depono="+depoNo+" and sip_cins="+cins+" and sip_tip="+tip+" and sip_teslim_tarih>='"+tarih+"' ORDER BY sip_teslim_tarih ASC";
            }
            else if(!cariKodu.equals(""))
            {
                query = "select DISTINCT EvrakSeri=sip_evrakno_seri,EvrakSira=sip_evrakno_sira,MusteriKodu=sip_musteri_kod,Unvan=cari_unvan1,DepoNo=sip_depono,"+
                        "Tarih=sip_tarih,TeslimTarihi=sip_teslim_tarih,"+
                        "Cins=sip_cins,Tip=sip_tip,ProjeKodu=sip_projekodu,PlasiyerKodu=sip_satici_kod,"+
                        "CariSorumlulukMerkezi=sip_cari_sormerk,StokSorumlulukMerkezi=sip_stok_sormerk,"+
                        "AdresNo=sip_adresno,DovizCinsi=sip_doviz_cinsi,DovizKodu=dbo.fn_DovizSembolu(sip_doviz_cinsi),Aciklama=sip_aciklama,Aciklama2=sip_aciklama2 from SIPARISLER WITH(NOLOCK),CARI_HESAPLAR WITH(NOLOCK) "+
                        "WHERE sip_musteri_kod=cari_kod "+siparisKabulOnayli+" and sip_kapat_fl=0 and sip_teslim_miktar<sip_miktar "+
                        "and sip_depono="+depoNo +" and sip_cins="+cins+" and sip_tip="+tip+" and sip_teslim_tarih>='"+tarih+"' and sip_musteri_kod='"+cariKodu+"' ORDER BY sip_teslim_tarih ASC";
            }
            else {
                query=query_orjinal;

            }

            // A non-empty order number replaces every form above. The search is by series and
            // number within the warehouse, kind and type, with no customer or date filter, and by
            // address only when adresNo is set. A null seri becomes the text 'null' in the SQL.
            if (!sira.equals("")) {
                if(adresNo.equals(""))
                {
                    query= "select DISTINCT EvrakSeri=sip_evrakno_seri,EvrakSira=sip_evrakno_sira,MusteriKodu=sip_musteri_kod,Unvan=cari_unvan1,DepoNo=sip_depono,"+
                            "Tarih=sip_tarih,TeslimTarihi=sip_teslim_tarih," +
                            "Cins=sip_cins,Tip=sip_tip,ProjeKodu=sip_projekodu,PlasiyerKodu=sip_satici_kod," +
                            "CariSorumlulukMerkezi=sip_cari_sormerk,StokSorumlulukMerkezi=sip_stok_sormerk," +
                            "AdresNo=sip_adresno,DovizCinsi=sip_doviz_cinsi,DovizKodu=dbo.fn_DovizSembolu(sip_doviz_cinsi),Aciklama=sip_aciklama,Aciklama2=sip_aciklama2 from SIPARISLER WITH(NOLOCK),CARI_HESAPLAR WITH(NOLOCK) " +
                            "WHERE sip_musteri_kod=cari_kod "+siparisKabulOnayli+" and sip_kapat_fl=0 and sip_teslim_miktar<sip_miktar " +
                            "and sip_depono="+depoNo+" and sip_cins="+cins+" and sip_tip="+tip+" and sip_evrakno_seri='"+seri+"' and sip_evrakno_sira='"+sira+"' ORDER BY sip_teslim_tarih ASC";
                }
                else {
                    query = "select DISTINCT EvrakSeri=sip_evrakno_seri,EvrakSira=sip_evrakno_sira,MusteriKodu=sip_musteri_kod,Unvan=cari_unvan1,DepoNo=sip_depono," +
                            "Tarih=sip_tarih,TeslimTarihi=sip_teslim_tarih," +
                            "Cins=sip_cins,Tip=sip_tip,ProjeKodu=sip_projekodu,PlasiyerKodu=sip_satici_kod," +
                            "CariSorumlulukMerkezi=sip_cari_sormerk,StokSorumlulukMerkezi=sip_stok_sormerk," +
                            "AdresNo=sip_adresno,DovizCinsi=sip_doviz_cinsi,DovizKodu=dbo.fn_DovizSembolu(sip_doviz_cinsi),Aciklama=sip_aciklama,Aciklama2=sip_aciklama2 from SIPARISLER WITH(NOLOCK),CARI_HESAPLAR WITH(NOLOCK) " +
                            "WHERE sip_musteri_kod=cari_kod "+siparisKabulOnayli+" and sip_kapat_fl=0 and sip_teslim_miktar<sip_miktar " +
                            "and sip_depono="+depoNo+" and sip_cins="+cins+" and sip_tip="+tip+" and sip_evrakno_seri='"+seri+"' and sip_evrakno_sira='"+sira+"' and sip_adresno="+adresNo+" ORDER BY sip_teslim_tarih ASC";
                }
            }
            ResultSet sonuc = stmt.executeQuery(query);

            Integer dID = 0;
            while (sonuc.next()) {
                SiparisMaster yeni = new SiparisMaster();
                yeni.setSip_evrakno_seri(sonuc.getString("EvrakSeri"));
                yeni.setSip_evrakno_sira(sonuc.getInt("EvrakSira"));
                yeni.setSip_adresno(sonuc.getInt("AdresNo"));
                yeni.setSip_musterikodu(sonuc.getString("MusteriKodu"));
                yeni.setSip_cari_unvan1(sonuc.getString("Unvan"));
                yeni.setSip_depono(sonuc.getInt("DepoNo"));
                // Customer orders have no target warehouse, so 0 is stored. The inter-warehouse
                // listing below fills it from ssip_girdepo.
                yeni.setSip_hedefdepono(0);
                yeni.setSip_tarih(sonuc.getString("Tarih"));
                yeni.setSip_teslimtarih(sonuc.getString("TeslimTarihi"));
                yeni.setSip_cins(sonuc.getInt("Cins"));
                yeni.setSip_tip(sonuc.getInt("Tip"));
                yeni.setSip_projekodu(sonuc.getString("ProjeKodu"));
                yeni.setSip_satici_kod(sonuc.getString("PlasiyerKodu"));
                yeni.setSip_cari_sormerk(sonuc.getString("CariSorumlulukMerkezi"));
                yeni.setSip_stok_sormerk(sonuc.getString("StokSorumlulukMerkezi"));
                yeni.setSip_doviz_cinsi(sonuc.getInt("DovizCinsi"));
                yeni.setSip_doviz_kodu(sonuc.getString("DovizKodu"));
                yeni.setSip_aciklama(sonuc.getString("Aciklama"));
                yeni.setSip_aciklama2(sonuc.getString("Aciklama2"));
                yeni.setSip_ID(dID);
                veriler.add(yeni);
                dID += 1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerBekleyenSiparisler", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Lists open inter-warehouse orders from one exit warehouse to one entry warehouse, in the
     * same SiparisMaster shape as customer orders. Customer, type, kind, address and currency are
     * fixed constants in the SQL, and both responsibility-centre fields are filled from
     * ssip_sormerkezi.
     */
    public ArrayList<SiparisMaster> getAllHareketlerBekleyenDepolarArasiSiparisler(Context mContext, Integer cikisDepoNo, Integer girisDepoNo,
                                                                                   String tarih, String seri, String sira) {
        ArrayList<SiparisMaster> veriler = new ArrayList<SiparisMaster>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);

            String query_orjinal="select DISTINCT EvrakSeri=ssip_evrakno_seri,EvrakSira=ssip_evrakno_sira,MusteriKodu='',Unvan='',DepoNo=ssip_cikdepo,HedefDepoNo=ssip_girdepo," +
                    "Tarih=ssip_tarih,TeslimTarihi=ssip_teslim_tarih," +
                    "Cins=0,Tip=0,ProjeKodu=ssip_projekodu,PlasiyerKodu=''," +
                    "CariSorumlulukMerkezi=ssip_sormerkezi,StokSorumlulukMerkezi=ssip_sormerkezi," +
                    "AdresNo=0,DovizCinsi=0,DovizKodu=dbo.fn_DovizSembolu(0) from DEPOLAR_ARASI_SIPARISLER WITH(NOLOCK) " +
                    "WHERE  ssip_kapat_fl=0 and ssip_teslim_miktar<ssip_miktar " +
                    "and ssip_cikdepo=" + cikisDepoNo+" and ssip_girdepo="+girisDepoNo+" and ssip_teslim_tarih>='"+tarih+"' ORDER BY ssip_teslim_tarih ASC";

            query=query_orjinal;

            // Entering an order number switches to a lookup by series and number between the same
            // two warehouses, dropping the delivery-date filter. The quantity and closed
            // conditions still apply, so a fully delivered order is not found.
            if(!sira.equals(""))
            {
                query = "select DISTINCT EvrakSeri=ssip_evrakno_seri,EvrakSira=ssip_evrakno_sira,MusteriKodu='',Unvan='',DepoNo=ssip_cikdepo,HedefDepoNo=ssip_girdepo," +
                        "Tarih=ssip_tarih,TeslimTarihi=ssip_teslim_tarih," +
                        "Cins=0,Tip=0,ProjeKodu=ssip_projekodu,PlasiyerKodu=''," +
                        "CariSorumlulukMerkezi=ssip_sormerkezi,StokSorumlulukMerkezi=ssip_sormerkezi," +
                        "AdresNo=0,DovizCinsi=0,DovizKodu=dbo.fn_DovizSembolu(0) from DEPOLAR_ARASI_SIPARISLER WITH(NOLOCK) " +
                        "WHERE ssip_kapat_fl=0 and ssip_teslim_miktar<ssip_miktar " +
                        "and ssip_cikdepo="+cikisDepoNo+" and ssip_girdepo="+girisDepoNo+" and  ssip_evrakno_seri='"+seri+"' and ssip_evrakno_sira='"+sira+"' ORDER BY ssip_teslim_tarih ASC";
            }

            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));

            Integer dID = 0;
            while (sonuc.next()) {
                SiparisMaster yeni = new SiparisMaster();
                yeni.setSip_evrakno_seri(sonuc.getString("EvrakSeri"));
                yeni.setSip_evrakno_sira(sonuc.getInt("EvrakSira"));
                yeni.setSip_adresno(sonuc.getInt("AdresNo"));
                yeni.setSip_musterikodu(sonuc.getString("MusteriKodu"));
                yeni.setSip_cari_unvan1(sonuc.getString("Unvan"));
                yeni.setSip_depono(sonuc.getInt("DepoNo"));
                // Only this listing fills the target warehouse. The descriptions are blanked
                // because this table has no matching columns in the query.
                yeni.setSip_hedefdepono(sonuc.getInt("HedefDepoNo"));
                yeni.setSip_tarih(sonuc.getString("Tarih"));
                yeni.setSip_teslimtarih(sonuc.getString("TeslimTarihi"));
                yeni.setSip_cins(sonuc.getInt("Cins"));
                yeni.setSip_tip(sonuc.getInt("Tip"));
                yeni.setSip_projekodu(sonuc.getString("ProjeKodu"));
                yeni.setSip_satici_kod(sonuc.getString("PlasiyerKodu"));
                yeni.setSip_cari_sormerk(sonuc.getString("CariSorumlulukMerkezi"));
                yeni.setSip_stok_sormerk(sonuc.getString("StokSorumlulukMerkezi"));
                yeni.setSip_doviz_cinsi(sonuc.getInt("DovizCinsi"));
                yeni.setSip_doviz_kodu(sonuc.getString("DovizKodu"));
                yeni.setSip_aciklama("");
                yeni.setSip_aciklama2("");
                yeni.setSip_ID(dID);
                veriler.add(yeni);
                dID += 1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerBekleyenDepolarArasiSiparisler", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Lists the delivery documents that left warehouse cikisDepoNo on or after tarih, newest
     * first, with customer title and the linked order's series and number. DISTINCT collapses the
     * movement lines of one document when all selected columns agree. A document whose lines link
     * to different orders therefore shows once per order.
     */
    public ArrayList<IrsaliyeMaster> getAllHareketlerIrsaliyeListesi(Context mContext, Integer cikisDepoNo, String tarih) {
        ArrayList<IrsaliyeMaster> veriler = new ArrayList<IrsaliyeMaster>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            // Each TOP 1 subquery looks up the order linked through sth_sip_uid. A movement
            // without an order gets series '' and number 0 instead of NULL, so these rows still
            // pass DISTINCT as one group.
            query = "select DISTINCT SiparisSeri=ISNULL((SELECT TOP 1 sip_evrakno_seri FROM SIPARISLER WITH (NOLOCK) WHERE sip_Guid=sth_sip_uid),'')," +
                    "SiparisSira=ISNULL((SELECT TOP 1 sip_evrakno_sira FROM SIPARISLER WITH (NOLOCK) WHERE sip_Guid=sth_sip_uid),0)," +
                    "EvrakSeri=sth_evrakno_seri,EvrakSira=sth_evrakno_sira,MusteriKodu=sth_cari_kodu,Unvan=cari_unvan1,DepoNo=sth_cikis_depo_no," +
                    "Tarih=sth_tarih,TeslimTarihi=sth_tarih," +
                    "Cins=sth_cins,Tip=sth_tip,ProjeKodu=sth_proje_kodu,PlasiyerKodu=sth_plasiyer_kodu," +
                    "CariSorumlulukMerkezi=sth_cari_srm_merkezi,StokSorumlulukMerkezi=sth_stok_srm_merkezi," +
                    "AdresNo=sth_adres_no,DovizCinsi=sth_har_doviz_cinsi,DovizKodu=dbo.fn_DovizSembolu(sth_har_doviz_cinsi) from STOK_HAREKETLERI WITH(NOLOCK),CARI_HESAPLAR WITH(NOLOCK) " +
                    "WHERE sth_cari_kodu=cari_kod and sth_tip=1 and sth_normal_iade=0 and sth_evraktip IN (1,4) " +
                    "and sth_cikis_depo_no=" + cikisDepoNo+" and sth_tarih>='"+tarih+"' ORDER BY sth_tarih DESC";

            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));

            Integer dID = 0;
            while (sonuc.next()) {
                IrsaliyeMaster yeni = new IrsaliyeMaster();
                yeni.setSth_evrakno_seri(sonuc.getString("EvrakSeri"));
                yeni.setSth_evrakno_sira(sonuc.getInt("EvrakSira"));
                yeni.setSth_sip_evrakno_seri(sonuc.getString("SiparisSeri"));
                yeni.setSth_sip_evrakno_sira(sonuc.getInt("SiparisSira"));
                yeni.setSth_adresno(sonuc.getInt("AdresNo"));
                yeni.setSth_musterikodu(sonuc.getString("MusteriKodu"));
                yeni.setSth_cari_unvan1(sonuc.getString("Unvan"));
                yeni.setSth_depono(sonuc.getInt("DepoNo"));
                yeni.setSth_tarih(sonuc.getString("Tarih"));
                yeni.setSth_cins(sonuc.getInt("Cins"));
                yeni.setSth_tip(sonuc.getInt("Tip"));
                yeni.setSth_projekodu(sonuc.getString("ProjeKodu"));
                yeni.setSth_satici_kod(sonuc.getString("PlasiyerKodu"));
                yeni.setSth_cari_sormerk(sonuc.getString("CariSorumlulukMerkezi"));
                yeni.setSth_stok_sormerk(sonuc.getString("StokSorumlulukMerkezi"));
                yeni.setSth_doviz_cinsi(sonuc.getInt("DovizCinsi"));
                yeni.setSth_doviz_kodu(sonuc.getString("DovizKodu"));
                yeni.setSth_ID(dID);
                veriler.add(yeni);
                dID += 1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerIrsaliyeListesi", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Reads the counting result lines of one counting document and warehouse, with stock names, in
     * line-number order. A non-empty stokKodu narrows the result to that stock. evrakno is quoted
     * while depoNo is written as a bare number.
     */
    public ArrayList<SayimTablosu> getAllHareketlerDepoSayim(Context mContext,Integer evrakno,Integer depoNo, String stokKodu) {
        ArrayList<SayimTablosu> veriler = new ArrayList<SayimTablosu>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            query = "SELECT *,sym_StokAdi=sto_isim FROM SAYIM_SONUCLARI WITH (NOLOCK),STOKLAR WITH (NOLOCK) WHERE sym_Stokkodu=sto_kod AND sym_evrakno='"+evrakno+"' and sym_depono="+depoNo+" Order By sym_satirno ASC";

            // The stock-code version keeps the same ordering and columns; only the extra equality
            // on sym_Stokkodu differs.
            if(!stokKodu.equals(""))
            {
                query = "SELECT *,sym_StokAdi=sto_isim FROM SAYIM_SONUCLARI WITH (NOLOCK),STOKLAR WITH (NOLOCK) WHERE sym_Stokkodu=sto_kod AND " +
                        "sym_evrakno='"+evrakno+"' and sym_depono="+depoNo+" and sym_Stokkodu='"+stokKodu+"' Order By sym_satirno ASC";
            }
            ResultSet sonuc = stmt.executeQuery(query);

            Integer dID = 0;
            while (sonuc.next()) {
                SayimTablosu yeni = new SayimTablosu();
                yeni.setSym_Guid(sonuc.getString("sym_Guid"));
                yeni.setSym_tarihi(sonuc.getString("sym_tarihi"));
                yeni.setSym_depono(sonuc.getInt("sym_depono"));
                yeni.setSym_evrakno(sonuc.getInt("sym_evrakno"));
                yeni.setSym_satirno(sonuc.getInt("sym_satirno"));
                yeni.setSym_Stokkodu(sonuc.getString("sym_Stokkodu"));
                yeni.setSym_StokAdi(sonuc.getString("sym_StokAdi"));
                yeni.setSym_miktar1(sonuc.getDouble("sym_miktar1"));
                yeni.setSym_miktar2(sonuc.getDouble("sym_miktar2"));
                yeni.setSym_miktar3(sonuc.getDouble("sym_miktar3"));
                yeni.setSym_miktar4(sonuc.getDouble("sym_miktar4"));
                yeni.setSym_miktar5(sonuc.getDouble("sym_miktar5"));
                yeni.setSym_birimpntr(sonuc.getInt("sym_birim_pntr"));
                yeni.setSym_barkod(sonuc.getString("sym_barkod"));
                yeni.setSym_renkno(sonuc.getInt("sym_renkno"));
                yeni.setSym_bedenno(sonuc.getInt("sym_bedenno"));
                yeni.setSym_parti_kodu(sonuc.getString("sym_parti_kodu"));
                yeni.setSym_lot_no(sonuc.getInt("sym_lot_no"));
                yeni.setSym_serino(sonuc.getString("sym_serino"));
                yeni.setID(dID);
                veriler.add(yeni);
                dID+=1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerDepoSayim", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Reads the individual scanned counting entries in MBTSAYIMLAR for one counting number and
     * warehouse, joined to STOKLAR for the name. The ID is taken from the table, not from a
     * running counter, so it can be passed to hareketSilSayimIDYEGore to remove that entry.
     */
    public ArrayList<AdresSayimTablosu> getAllHareketlerDepoSayimAdres(Context mContext,Integer evraksira,Integer depoNo, String stokKodu) {
        ArrayList<AdresSayimTablosu> veriler = new ArrayList<AdresSayimTablosu>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            query = "SELECT *,STOKADI=sto_isim FROM MBTSAYIMLAR WITH (NOLOCK),STOKLAR WITH(NOLOCK) WHERE sto_kod=STOKKODU AND EVRAKSIRA='"+evraksira+"' and DEPONO="+depoNo+" Order By SIRANO ASC";

            // With a stock code the entries are sorted by record time, newest first, instead of by
            // sequence number, so the latest scan of that item comes first.
            if(!stokKodu.equals(""))
            {
                query = "SELECT *,STOKADI=sto_isim FROM MBTSAYIMLAR WITH (NOLOCK),STOKLAR WITH(NOLOCK) WHERE sto_kod=STOKKODU AND " +
                        "EVRAKSIRA='"+evraksira+"' and DEPONO="+depoNo+" and STOKKODU='"+stokKodu+"' Order By KAYITZAMANI DESC";
            }
            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));
            while (sonuc.next()) {
                AdresSayimTablosu yeni = new AdresSayimTablosu();
                yeni.setAKTIF(sonuc.getInt("AKTIF"));
                yeni.setDEPONO(sonuc.getInt("DEPONO"));
                yeni.setADRESKODU(sonuc.getString("ADRESKODU"));
                yeni.setBAGLISATIRID(sonuc.getString("BAGLISATIRID"));
                yeni.setBEDENKODU(sonuc.getString("BEDENKODU"));
                yeni.setBEDENNUMARASI(sonuc.getString("BEDENNUMARASI"));
                yeni.setBARKODTEK(sonuc.getString("BARKODTEK"));
                yeni.setEVRAKSIRA(sonuc.getInt("EVRAKSIRA"));
                yeni.setID(sonuc.getInt("ID"));
                yeni.setLOTNO(sonuc.getInt("LOTNO"));
                yeni.setMIKTAR(sonuc.getDouble("MIKTAR"));
                yeni.setSTOKKODU(sonuc.getString("STOKKODU"));
                yeni.setSTOKADI(sonuc.getString("STOKADI"));
                yeni.setPARTIKODU(sonuc.getString("PARTIKODU"));
                yeni.setSERINUMARASI(sonuc.getString("SERINUMARASI"));
                yeni.setOKUTULANBARKOD(sonuc.getString("OKUTULANBARKOD"));
                yeni.setONAY(sonuc.getInt("ONAY"));
                yeni.setPALETNO(sonuc.getInt("PALETNO"));
                veriler.add(yeni);
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerDepoSayimAdres", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Fetches one open line of a given order for one stock code, customer, warehouse, kind and
     * type, and fills a new SiparisSatirBilgileri with header, quantity, price, discount and tax
     * data. When nothing matches, or the query fails, the object is returned as it was
     * constructed. The caller cannot distinguish that from a match except through its fields.
     */
    public SiparisSatirBilgileri getSiparisSatirBilgisiTekSiparis(Context mContext, String cariKodu, Integer depoNo, Integer cins,
                                                                 Integer tip,String stokKodu,String sipevrakseri,Integer sipevraksira) {
        SiparisSatirBilgileri veri = new SiparisSatirBilgileri();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            String siparisKabulOnayli= "";
            if(GlobalVariables.SIPARISSEVKONAYLI){
                tip.intValue();
            }
            // Uses the same approval rule as the open-order listing: with SIPARISKABULONAYLI set,
            // type-0 lines must carry an approving user number.
            if(GlobalVariables.SIPARISKABULONAYLI)
            {
                if(tip== 0){

                    siparisKabulOnayli = " and sip_OnaylayanKulNo>0 ";
                }
            }

            // TOP 1 with ORDER BY remaining quantity descending picks the line with most left to
            // deliver: lines with 3 and 7 remaining return the 7 line. Unit price is tutar divided
            // by quantity, so 100 over 4 gives 25. A line with quantity 0 makes the division fail
            // on the server, and the exception path returns the object as constructed.
            query= "select TOP 1 SipGuid=sip_Guid, EvrakSeri=sip_evrakno_seri,EvrakSira=sip_evrakno_sira,MusteriKodu=sip_musteri_kod,Unvan=cari_unvan1,DepoNo=sip_depono," +
                    "Tarih=sip_tarih,TeslimTarihi=sip_teslim_tarih," +
                    "Cins=sip_cins,Tip=sip_tip,ProjeKodu=sip_projekodu,PlasiyerKodu=sip_satici_kod," +
                    "CariSorumlulukMerkezi=sip_cari_sormerk,StokSorumlulukMerkezi=sip_stok_sormerk," +
                    "AdresNo=sip_adresno,DovizCinsi=sip_doviz_cinsi,DovizKodu=dbo.fn_DovizSembolu(sip_doviz_cinsi)," +
                    "StokKodu=sip_stok_kod,SiparisMiktar=sip_miktar,TeslimMiktar=sip_teslim_miktar,Tutar=sip_tutar," +
                    "Fiyat=(sip_tutar/sip_miktar),Iskonto1=sip_iskonto_1,Iskonto2=sip_iskonto_2,Iskonto3=sip_iskonto_3," +
                    "Iskonto4=sip_iskonto_4,Iskonto5=sip_iskonto_5,Iskonto6=sip_iskonto_6,VergiPntr=sip_vergi_pntr," +
                    "KdvOrani=dbo.fn_VergiYuzde(sip_vergi_pntr),BirimPntr=sip_birim_pntr" +
                    " from SIPARISLER WITH(NOLOCK),CARI_HESAPLAR WITH(NOLOCK) WHERE sip_musteri_kod=cari_kod "+siparisKabulOnayli+" and sip_kapat_fl=0 " +
                    " and sip_depono=" + depoNo+" and sip_cins="+cins+" and sip_tip="+tip+" and sip_musteri_kod='"+cariKodu+"' " +
                    "and sip_stok_kod='"+stokKodu+"' and sip_evrakno_seri='"+sipevrakseri+"' and sip_evrakno_sira='"+
                    sipevraksira.toString()+ "' ORDER BY (sip_miktar-sip_teslim_miktar) DESC";

            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));

            // TOP 1 limits the loop to at most one pass. KdvOrani is the percentage returned by
            // dbo.fn_VergiYuzde for the line's tax pointer.
            while (sonuc.next()) {
                veri.setSip_Guid(sonuc.getString("SipGuid"));
                veri.setSip_evrakno_seri(sonuc.getString("EvrakSeri"));
                veri.setSip_evrakno_sira(sonuc.getInt("EvrakSira"));
                veri.setSip_adresno(sonuc.getInt("AdresNo"));
                veri.setSip_musterikodu(sonuc.getString("MusteriKodu"));
                veri.setSip_cari_unvan1(sonuc.getString("Unvan"));
                veri.setSip_depono(sonuc.getInt("DepoNo"));
                veri.setSip_tarih(sonuc.getString("Tarih"));
                veri.setSip_teslimtarih(sonuc.getString("TeslimTarihi"));
                veri.setSip_cins(sonuc.getInt("Cins"));
                veri.setSip_tip(sonuc.getInt("Tip"));
                veri.setSip_projekodu(sonuc.getString("ProjeKodu"));
                veri.setSip_satici_kod(sonuc.getString("PlasiyerKodu"));
                veri.setSip_cari_sormerk(sonuc.getString("CariSorumlulukMerkezi"));
                veri.setSip_stok_sormerk(sonuc.getString("StokSorumlulukMerkezi"));
                veri.setSip_doviz_cinsi(sonuc.getInt("DovizCinsi"));
                veri.setSip_doviz_kodu(sonuc.getString("DovizKodu"));
                veri.setSip_stok_kod(sonuc.getString("StokKodu"));
                veri.setSip_miktar(sonuc.getDouble("SiparisMiktar"));
                veri.setSip_teslim_miktar(sonuc.getDouble("TeslimMiktar"));
                veri.setSip_tutar(sonuc.getDouble("Tutar"));
                veri.setSip_fiyat(sonuc.getDouble("Fiyat"));
                veri.setSip_iskonto1(sonuc.getDouble("Iskonto1"));
                veri.setSip_iskonto2(sonuc.getDouble("Iskonto2"));
                veri.setSip_iskonto3(sonuc.getDouble("Iskonto3"));
                veri.setSip_iskonto4(sonuc.getDouble("Iskonto4"));
                veri.setSip_iskonto5(sonuc.getDouble("Iskonto5"));
                veri.setSip_iskonto6(sonuc.getDouble("Iskonto6"));
                veri.setSip_vergipntr(sonuc.getInt("VergiPntr"));
                veri.setSip_kdvOrani(sonuc.getDouble("KdvOrani"));
                veri.setSip_birim_pntr(sonuc.getInt("BirimPntr"));
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getSiparisSatirBilgisiTekSiparis", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veri;
    }

    /**
     * Picks one open line for a stock code among several selected orders of one customer and fills
     * a SiparisSatirBilgileri, including the export/import code. With an empty customer code, kind
     * 0 and type 0, it searches inter-warehouse order lines between depoNo and girisDepoNo
     * instead. The series and number IN lists are built as in the multi-order listing, and an
     * empty selection fails the query the same way.
     */
    public SiparisSatirBilgileri getSiparisSatirBilgisiCokluSiparis(Context mContext, String cariKodu,
                                                                    Integer depoNo, Integer girisDepoNo, Integer cins, Integer tip,String stokKodu,
                                                                    ArrayList<SecilenSiparisler> secilenSiparisler) {
        SiparisSatirBilgileri veri = new SiparisSatirBilgileri();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            String evrakSeriListesi = "";
            // Yields lists such as 'A','B' for series and '5','7' for numbers. Each list is
            // matched on its own, so any listed series combined with any listed number qualifies.
            for(int i=0;i<secilenSiparisler.size();i++)
            {
                if(i==0)
                {
                    evrakSeriListesi="'"+secilenSiparisler.get(i).getSip_evraknoseri()+"'";
                }
                else
                {
                    evrakSeriListesi=evrakSeriListesi+","+"'"+secilenSiparisler.get(i).getSip_evraknoseri()+"'";
                }
            }
            String evrakSiraListesi = "";
            for(int i=0;i<secilenSiparisler.size();i++)
            {
                if(i==0)
                {
                    evrakSiraListesi="'"+secilenSiparisler.get(i).getSip_evraknosira()+"'";
                }
                else
                {
                    evrakSiraListesi=evrakSiraListesi+","+"'"+secilenSiparisler.get(i).getSip_evraknosira()+"'";
                }
            }
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            String siparisKabulOnayli= "";
            if(GlobalVariables.SIPARISSEVKONAYLI){
                tip.intValue();
            }
            if(GlobalVariables.SIPARISKABULONAYLI)
            {
                if(tip== 0){

                    siparisKabulOnayli = " and sip_OnaylayanKulNo>0 ";
                }
            }
            // The CASE ranks untouched lines first (key 0), then partly delivered lines by their
            // delivered amount, and fully delivered lines last (99999); any other case, such as
            // NULL quantities, gets 9998. Lines delivered 0, 2 and 5 of 5 get keys 0, 2 and 99999.
            // Ties go to the oldest creation date.
            query= "select TOP 1 SipGuid=sip_Guid, EvrakSeri=sip_evrakno_seri,EvrakSira=sip_evrakno_sira,MusteriKodu=sip_musteri_kod,Unvan=cari_unvan1,DepoNo=sip_depono," +
                    "Tarih=sip_tarih,TeslimTarihi=sip_teslim_tarih," +
                    "Cins=sip_cins,Tip=sip_tip,ProjeKodu=sip_projekodu,PlasiyerKodu=sip_satici_kod," +
                    "CariSorumlulukMerkezi=sip_cari_sormerk,StokSorumlulukMerkezi=sip_stok_sormerk," +
                    "AdresNo=sip_adresno,DovizCinsi=sip_doviz_cinsi,DovizKodu=dbo.fn_DovizSembolu(sip_doviz_cinsi)," +
                    "StokKodu=sip_stok_kod,SiparisMiktar=sip_miktar,TeslimMiktar=sip_teslim_miktar,Tutar=sip_tutar," +
                    "Fiyat=(sip_tutar/sip_miktar),Iskonto1=sip_iskonto_1,Iskonto2=sip_iskonto_2,Iskonto3=sip_iskonto_3," +
                    "Iskonto4=sip_iskonto_4,Iskonto5=sip_iskonto_5,Iskonto6=sip_iskonto_6,VergiPntr=sip_vergi_pntr," +
                    "KdvOrani=dbo.fn_VergiYuzde(sip_vergi_pntr),BirimPntr=sip_birim_pntr,EximKod=sip_Exp_Imp_Kodu" +
                    " from SIPARISLER WITH(NOLOCK),CARI_HESAPLAR WITH(NOLOCK) WHERE sip_musteri_kod=cari_kod "+siparisKabulOnayli+" and sip_kapat_fl=0 " +
                    " and sip_depono=" + depoNo+" and sip_cins="+cins+" and sip_tip="+tip+" and sip_musteri_kod='"+cariKodu+"' " +
                    "and sip_stok_kod='"+stokKodu+"' and (sip_evrakno_seri IN ("+evrakSeriListesi+") and sip_evrakno_sira IN ("+evrakSiraListesi+"))" +
                    " ORDER BY (CASE WHEN sip_teslim_miktar>=sip_miktar then 99999 when sip_teslim_miktar=0 then 0 when sip_miktar>sip_teslim_miktar then sip_teslim_miktar " +
                    "else 9998 end) ASC,(sip_create_date) ASC";

                    // The inter-warehouse form is chosen only when all three conditions hold. It
                    // orders by remaining quantity, takes the stored unit price ssip_b_fiyat
                    // instead of dividing, and fixes discounts and tax pointer to 0. Unboxing cins
                    // or tip throws if either is null.
                    if (cariKodu.equals("") && cins==0 && tip==0 ) {
                        query = "select TOP 1 SipGuid=ssip_Guid, EvrakSeri=ssip_evrakno_seri,EvrakSira=ssip_evrakno_sira,MusteriKodu='',Unvan='',DepoNo=ssip_cikdepo," +
                                "Tarih=ssip_tarih,TeslimTarihi=ssip_teslim_tarih," +
                                "Cins=0,Tip=0,ProjeKodu=ssip_projekodu,PlasiyerKodu=''," +
                                "CariSorumlulukMerkezi=ssip_sormerkezi,StokSorumlulukMerkezi=ssip_sormerkezi," +
                                "AdresNo=0,DovizCinsi=0,DovizKodu=dbo.fn_DovizSembolu(0)," +
                                "StokKodu=ssip_stok_kod,SiparisMiktar=ssip_miktar,TeslimMiktar=ssip_teslim_miktar,Tutar=ssip_tutar," +
                                "Fiyat=ssip_b_fiyat,Iskonto1=0,Iskonto2=0,Iskonto3=0," +
                                "Iskonto4=0,Iskonto5=0,Iskonto6=0,VergiPntr=0," +
                                "KdvOrani=dbo.fn_VergiYuzde(0),BirimPntr=ssip_birim_pntr,EximKod=''" +
                                " from DEPOLAR_ARASI_SIPARISLER WITH(NOLOCK) WHERE  ssip_kapat_fl=0 " +
                                " and ssip_girdepo=" + girisDepoNo + " and ssip_cikdepo=" + depoNo + " and ssip_stok_kod='" + stokKodu + "' " +
                                "and (ssip_evrakno_seri IN (" + evrakSeriListesi + ") and ssip_evrakno_sira IN (" + evrakSiraListesi + "))" +
                                " ORDER BY (ssip_miktar-ssip_teslim_miktar) DESC";
                    }

            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));

            while (sonuc.next()) {
                veri.setSip_Guid(sonuc.getString("SipGuid"));
                veri.setSip_evrakno_seri(sonuc.getString("EvrakSeri"));
                veri.setSip_evrakno_sira(sonuc.getInt("EvrakSira"));
                veri.setSip_adresno(sonuc.getInt("AdresNo"));
                veri.setSip_musterikodu(sonuc.getString("MusteriKodu"));
                veri.setSip_cari_unvan1(sonuc.getString("Unvan"));
                veri.setSip_depono(sonuc.getInt("DepoNo"));
                veri.setSip_tarih(sonuc.getString("Tarih"));
                veri.setSip_teslimtarih(sonuc.getString("TeslimTarihi"));
                veri.setSip_cins(sonuc.getInt("Cins"));
                veri.setSip_tip(sonuc.getInt("Tip"));
                veri.setSip_projekodu(sonuc.getString("ProjeKodu"));
                veri.setSip_satici_kod(sonuc.getString("PlasiyerKodu"));
                veri.setSip_cari_sormerk(sonuc.getString("CariSorumlulukMerkezi"));
                veri.setSip_stok_sormerk(sonuc.getString("StokSorumlulukMerkezi"));
                veri.setSip_doviz_cinsi(sonuc.getInt("DovizCinsi"));
                veri.setSip_doviz_kodu(sonuc.getString("DovizKodu"));
                veri.setSip_stok_kod(sonuc.getString("StokKodu"));
                veri.setSip_miktar(sonuc.getDouble("SiparisMiktar"));
                veri.setSip_teslim_miktar(sonuc.getDouble("TeslimMiktar"));
                veri.setSip_tutar(sonuc.getDouble("Tutar"));
                veri.setSip_fiyat(sonuc.getDouble("Fiyat"));
                veri.setSip_iskonto1(sonuc.getDouble("Iskonto1"));
                veri.setSip_iskonto2(sonuc.getDouble("Iskonto2"));
                veri.setSip_iskonto3(sonuc.getDouble("Iskonto3"));
                veri.setSip_iskonto4(sonuc.getDouble("Iskonto4"));
                veri.setSip_iskonto5(sonuc.getDouble("Iskonto5"));
                veri.setSip_iskonto6(sonuc.getDouble("Iskonto6"));
                veri.setSip_vergipntr(sonuc.getInt("VergiPntr"));
                veri.setSip_kdvOrani(sonuc.getDouble("KdvOrani"));
                veri.setSip_birim_pntr(sonuc.getInt("BirimPntr"));
                // Only this line reader sets the export/import code. The inter-warehouse form
                // returns an empty string for it.
                veri.setSip_Exp_Imp_Kodu(sonuc.getString("EximKod"));
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getSiparisSatirBilgisiCokluSiparis", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veri;
    }

    /**
     * Single-order line lookup for order picking. It is shaped like
     * getSiparisSatirBilgisiTekSiparis, but the ordered amount totals every line of the same stock
     * in that order and customer, and the delivered amount is what picking placed at address SHA.
     * A stock split over lines of 3 and 4 in one order reports SiparisMiktar 7 whichever line TOP
     * 1 picks.
     */
    public SiparisSatirBilgileri getSiparisSatirBilgisiSiparisToplamaTekSiparis(Context mContext, String cariKodu, Integer depoNo, Integer cins,
                                                                               Integer tip,String stokKodu,String sipevrakseri,Integer sipevraksira) {
        SiparisSatirBilgileri veri = new SiparisSatirBilgileri();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            String siparisKabulOnayli= "";
            if(GlobalVariables.SIPARISSEVKONAYLI){
                tip.intValue();
            }
            if(GlobalVariables.SIPARISKABULONAYLI)
            {
                if(tip== 0){

                    siparisKabulOnayli = " and sip_OnaylayanKulNo>0 ";
                }
            }
            // TeslimMiktar sums MIKTAR over all SIPARISTOPLAMA placements with address SHA for the
            // same series, number and stock. ISNULL makes it 0 when none exist. The AKTIF flag is
            // not tested in this subquery.
            query = "select TOP 1 SipGuid=sip_Guid, EvrakSeri=sip_evrakno_seri,EvrakSira=sip_evrakno_sira,MusteriKodu=sip_musteri_kod,Unvan=cari_unvan1,DepoNo=sip_depono,"+
                    "Tarih=sip_tarih,TeslimTarihi=sip_teslim_tarih,"+
                    "Cins=sip_cins,Tip=sip_tip,ProjeKodu=sip_projekodu,PlasiyerKodu=sip_satici_kod,"+
                    "CariSorumlulukMerkezi=sip_cari_sormerk,StokSorumlulukMerkezi=sip_stok_sormerk,"+
                    "AdresNo=sip_adresno,DovizCinsi=sip_doviz_cinsi,DovizKodu=dbo.fn_DovizSembolu(sip_doviz_cinsi),"+
                    "StokKodu=sip_stok_kod,SiparisMiktar=(SELECT sum(sip_miktar) from SIPARISLER SIC WITH (NOLOCK) WHERE SIC.sip_stok_kod=SIP.sip_stok_kod AND " +
                    "SIC.sip_evrakno_seri=SIP.sip_evrakno_seri and SIC.sip_evrakno_sira=SIP.sip_evrakno_sira AND SIC.sip_musteri_kod=SIP.sip_musteri_kod),TeslimMiktar=(SELECT ISNULL(SUM(MIKTAR),0) FROM MBTADRESYERLESIM WITH (NOLOCK) WHERE EVRAKSERI=sip_evrakno_seri and EVRAKSIRA=sip_evrakno_sira and STOKKODU=sip_stok_kod and EVRAKTIPI='SIPARISTOPLAMA' AND ADRESKODU='SHA'),"+
                    "Tutar=sip_tutar,Fiyat=(sip_tutar/sip_miktar),"+
                    "Iskonto1=sip_iskonto_1,Iskonto2=sip_iskonto_2,Iskonto3=sip_iskonto_3,"+
                    "Iskonto4=sip_iskonto_4,Iskonto5=sip_iskonto_5,Iskonto6=sip_iskonto_6,"+
                    "VergiPntr=sip_vergi_pntr,KdvOrani=dbo.fn_VergiYuzde(sip_vergi_pntr),BirimPntr=sip_birim_pntr"+
                    " from SIPARISLER SIP WITH(NOLOCK),CARI_HESAPLAR WITH(NOLOCK) WHERE sip_musteri_kod=cari_kod "+siparisKabulOnayli+" and sip_kapat_fl=0 " +
                    " and sip_depono=" + depoNo+" and sip_cins="+cins+" and sip_tip="+tip+" and sip_musteri_kod='"+cariKodu+"' " +
                    "and sip_stok_kod='"+stokKodu+"' and sip_evrakno_seri='"+sipevrakseri+"' and sip_evrakno_sira='"+
                    sipevraksira.toString()+ "' ORDER BY (sip_miktar-sip_teslim_miktar) DESC";
            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));

            while (sonuc.next()) {
                veri.setSip_Guid(sonuc.getString("SipGuid"));
                veri.setSip_evrakno_seri(sonuc.getString("EvrakSeri"));
                veri.setSip_evrakno_sira(sonuc.getInt("EvrakSira"));
                veri.setSip_adresno(sonuc.getInt("AdresNo"));
                veri.setSip_musterikodu(sonuc.getString("MusteriKodu"));
                veri.setSip_cari_unvan1(sonuc.getString("Unvan"));
                veri.setSip_depono(sonuc.getInt("DepoNo"));
                veri.setSip_tarih(sonuc.getString("Tarih"));
                veri.setSip_teslimtarih(sonuc.getString("TeslimTarihi"));
                veri.setSip_cins(sonuc.getInt("Cins"));
                veri.setSip_tip(sonuc.getInt("Tip"));
                veri.setSip_projekodu(sonuc.getString("ProjeKodu"));
                veri.setSip_satici_kod(sonuc.getString("PlasiyerKodu"));
                veri.setSip_cari_sormerk(sonuc.getString("CariSorumlulukMerkezi"));
                veri.setSip_stok_sormerk(sonuc.getString("StokSorumlulukMerkezi"));
                veri.setSip_doviz_cinsi(sonuc.getInt("DovizCinsi"));
                veri.setSip_doviz_kodu(sonuc.getString("DovizKodu"));
                veri.setSip_stok_kod(sonuc.getString("StokKodu"));
                veri.setSip_miktar(sonuc.getDouble("SiparisMiktar"));
                veri.setSip_teslim_miktar(sonuc.getDouble("TeslimMiktar"));
                veri.setSip_tutar(sonuc.getDouble("Tutar"));
                veri.setSip_fiyat(sonuc.getDouble("Fiyat"));
                veri.setSip_iskonto1(sonuc.getDouble("Iskonto1"));
                veri.setSip_iskonto2(sonuc.getDouble("Iskonto2"));
                veri.setSip_iskonto3(sonuc.getDouble("Iskonto3"));
                veri.setSip_iskonto4(sonuc.getDouble("Iskonto4"));
                veri.setSip_iskonto5(sonuc.getDouble("Iskonto5"));
                veri.setSip_iskonto6(sonuc.getDouble("Iskonto6"));
                veri.setSip_vergipntr(sonuc.getInt("VergiPntr"));
                veri.setSip_kdvOrani(sonuc.getDouble("KdvOrani"));
                veri.setSip_birim_pntr(sonuc.getInt("BirimPntr"));
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getSiparisSatirBilgisiSiparisToplamaTekSiparis", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veri;
    }

    /**
     * Multi-order line lookup for order picking, with amounts totalled as in
     * getSiparisSatirBilgisiSiparisToplamaTekSiparis. With an empty customer code it uses
     * inter-warehouse order lines between depoNo and giris_depo_no. Unlike
     * getSiparisSatirBilgisiCokluSiparis, kind and type are not checked for that switch.
     */
    public SiparisSatirBilgileri getSiparisSatirBilgisiSiparisToplamaCokluSiparis(Context mContext, String cariKodu,
                                                                                 Integer depoNo,Integer giris_depo_no, Integer cins, Integer tip,String stokKodu,
                                                                                 ArrayList<SecilenSiparisler> secilenSiparisler) {
        SiparisSatirBilgileri veri = new SiparisSatirBilgileri();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            String evrakSeriListesi = "";
            for(int i=0;i<secilenSiparisler.size();i++)
            {
                if(i==0)
                {
                    evrakSeriListesi="'"+secilenSiparisler.get(i).getSip_evraknoseri()+"'";
                }
                else
                {
                    evrakSeriListesi=evrakSeriListesi+","+"'"+secilenSiparisler.get(i).getSip_evraknoseri()+"'";
                }
            }
            String evrakSiraListesi = "";
            for(int i=0;i<secilenSiparisler.size();i++)
            {
                if(i==0)
                {
                    evrakSiraListesi="'"+secilenSiparisler.get(i).getSip_evraknosira()+"'";
                }
                else
                {
                    evrakSiraListesi=evrakSiraListesi+","+"'"+secilenSiparisler.get(i).getSip_evraknosira()+"'";
                }
            }

            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            String siparisKabulOnayli= "";
            if(GlobalVariables.SIPARISSEVKONAYLI){
                tip.intValue();
            }
            if(GlobalVariables.SIPARISKABULONAYLI)
            {
                if(tip== 0){

                    siparisKabulOnayli = " and sip_OnaylayanKulNo>0 ";
                }
            }

            // Orders by remaining quantity, largest first, where the general multi-order lookup
            // uses the CASE ranking. The totals are per order document, so with two selected
            // orders the picked row's totals describe only the order that row belongs to.
            query = "select TOP 1 SipGuid=sip_Guid, EvrakSeri=sip_evrakno_seri,EvrakSira=sip_evrakno_sira,MusteriKodu=sip_musteri_kod,Unvan=cari_unvan1,DepoNo=sip_depono,"+
                    "Tarih=sip_tarih,TeslimTarihi=sip_teslim_tarih,"+
                    "Cins=sip_cins,Tip=sip_tip,ProjeKodu=sip_projekodu,PlasiyerKodu=sip_satici_kod,"+
                    "CariSorumlulukMerkezi=sip_cari_sormerk,StokSorumlulukMerkezi=sip_stok_sormerk,"+
                    "AdresNo=sip_adresno,DovizCinsi=sip_doviz_cinsi,DovizKodu=dbo.fn_DovizSembolu(sip_doviz_cinsi),"+
                    "StokKodu=sip_stok_kod,SiparisMiktar=(SELECT sum(sip_miktar) from SIPARISLER SIC WITH (NOLOCK) WHERE SIC.sip_stok_kod=SIP.sip_stok_kod AND " +
                    "SIC.sip_evrakno_seri=SIP.sip_evrakno_seri and SIC.sip_evrakno_sira=SIP.sip_evrakno_sira AND SIC.sip_musteri_kod=SIP.sip_musteri_kod),TeslimMiktar=(SELECT ISNULL(SUM(MIKTAR),0) FROM MBTADRESYERLESIM WITH (NOLOCK) WHERE EVRAKSERI=sip_evrakno_seri and EVRAKSIRA=sip_evrakno_sira and STOKKODU=sip_stok_kod and EVRAKTIPI='SIPARISTOPLAMA' AND ADRESKODU='SHA'),"+
                    "Tutar=sip_tutar,Fiyat=(sip_tutar/sip_miktar),"+
                    "Iskonto1=sip_iskonto_1,Iskonto2=sip_iskonto_2,Iskonto3=sip_iskonto_3,"+
                    "Iskonto4=sip_iskonto_4,Iskonto5=sip_iskonto_5,Iskonto6=sip_iskonto_6,"+
                    "VergiPntr=sip_vergi_pntr,KdvOrani=dbo.fn_VergiYuzde(sip_vergi_pntr),BirimPntr=sip_birim_pntr"+
                    " from SIPARISLER SIP WITH(NOLOCK),CARI_HESAPLAR WITH(NOLOCK) WHERE sip_musteri_kod=cari_kod "+siparisKabulOnayli+" and sip_kapat_fl=0 " +
                    " and sip_depono=" + depoNo+" and sip_cins="+cins+" and sip_tip="+tip+" and sip_musteri_kod='"+cariKodu+"' " +
                    "and sip_stok_kod='"+stokKodu+"' and (sip_evrakno_seri IN ("+evrakSeriListesi+") and sip_evrakno_sira IN ("+evrakSiraListesi+"))" +
                    " ORDER BY (sip_miktar-sip_teslim_miktar) DESC";

            // The inter-warehouse form sums ssip_miktar per stock within one inter-warehouse
            // order. It counts delivered amounts from the same SHA picking placements, so both
            // kinds of order share one picking count.
            if (cariKodu.equals("")) {
                query = "select TOP 1 SipGuid=ssip_Guid, EvrakSeri=ssip_evrakno_seri,EvrakSira=ssip_evrakno_sira,MusteriKodu='',Unvan='',DepoNo=ssip_cikdepo," +
                        "Tarih=ssip_tarih,TeslimTarihi=ssip_teslim_tarih," +
                        "Cins=0,Tip=0,ProjeKodu=ssip_projekodu,PlasiyerKodu=''," +
                        "CariSorumlulukMerkezi=ssip_sormerkezi,StokSorumlulukMerkezi=ssip_sormerkezi," +
                        "AdresNo=0,DovizCinsi=0,DovizKodu=dbo.fn_DovizSembolu(0)," +
                        "StokKodu=ssip_stok_kod,SiparisMiktar=(SELECT sum(ssip_miktar) from DEPOLAR_ARASI_SIPARISLER SIC WITH (NOLOCK) WHERE SIC.ssip_stok_kod=SIP.ssip_stok_kod AND SIC.ssip_evrakno_seri=SIP.ssip_evrakno_seri and SIC.ssip_evrakno_sira=SIP.ssip_evrakno_sira),TeslimMiktar=(SELECT ISNULL(SUM(MIKTAR),0) FROM MBTADRESYERLESIM WITH (NOLOCK) WHERE EVRAKSERI=ssip_evrakno_seri and EVRAKSIRA=ssip_evrakno_sira and STOKKODU=ssip_stok_kod and EVRAKTIPI='SIPARISTOPLAMA' AND ADRESKODU='SHA'),Tutar=ssip_tutar," +
                        "Fiyat=(ssip_b_fiyat),Iskonto1=0,Iskonto2=0,Iskonto3=0," +
                        "Iskonto4=0,Iskonto5=0,Iskonto6=0,VergiPntr=0," +
                        "KdvOrani=dbo.fn_VergiYuzde(0),BirimPntr=ssip_birim_pntr" +
                        " from DEPOLAR_ARASI_SIPARISLER SIP WITH(NOLOCK) WHERE ssip_kapat_fl=0 " +
                        " and ssip_cikdepo=" + depoNo + " and ssip_girdepo=" + giris_depo_no + " and ssip_stok_kod='" + stokKodu + "' " +
                        "and (ssip_evrakno_seri IN (" + evrakSeriListesi + ") and ssip_evrakno_sira IN (" + evrakSiraListesi + "))" +
                        " ORDER BY (ssip_miktar-ssip_teslim_miktar) DESC";
            }

            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));

            while (sonuc.next()) {
                veri.setSip_Guid(sonuc.getString("SipGuid"));
                veri.setSip_evrakno_seri(sonuc.getString("EvrakSeri"));
                veri.setSip_evrakno_sira(sonuc.getInt("EvrakSira"));
                veri.setSip_adresno(sonuc.getInt("AdresNo"));
                veri.setSip_musterikodu(sonuc.getString("MusteriKodu"));
                veri.setSip_cari_unvan1(sonuc.getString("Unvan"));
                veri.setSip_depono(sonuc.getInt("DepoNo"));
                veri.setSip_tarih(sonuc.getString("Tarih"));
                veri.setSip_teslimtarih(sonuc.getString("TeslimTarihi"));
                veri.setSip_cins(sonuc.getInt("Cins"));
                veri.setSip_tip(sonuc.getInt("Tip"));
                veri.setSip_projekodu(sonuc.getString("ProjeKodu"));
                veri.setSip_satici_kod(sonuc.getString("PlasiyerKodu"));
                veri.setSip_cari_sormerk(sonuc.getString("CariSorumlulukMerkezi"));
                veri.setSip_stok_sormerk(sonuc.getString("StokSorumlulukMerkezi"));
                veri.setSip_doviz_cinsi(sonuc.getInt("DovizCinsi"));
                veri.setSip_doviz_kodu(sonuc.getString("DovizKodu"));
                veri.setSip_stok_kod(sonuc.getString("StokKodu"));
                veri.setSip_miktar(sonuc.getDouble("SiparisMiktar"));
                veri.setSip_teslim_miktar(sonuc.getDouble("TeslimMiktar"));
                veri.setSip_tutar(sonuc.getDouble("Tutar"));
                veri.setSip_fiyat(sonuc.getDouble("Fiyat"));
                veri.setSip_iskonto1(sonuc.getDouble("Iskonto1"));
                veri.setSip_iskonto2(sonuc.getDouble("Iskonto2"));
                veri.setSip_iskonto3(sonuc.getDouble("Iskonto3"));
                veri.setSip_iskonto4(sonuc.getDouble("Iskonto4"));
                veri.setSip_iskonto5(sonuc.getDouble("Iskonto5"));
                veri.setSip_iskonto6(sonuc.getDouble("Iskonto6"));
                veri.setSip_vergipntr(sonuc.getInt("VergiPntr"));
                veri.setSip_kdvOrani(sonuc.getDouble("KdvOrani"));
                veri.setSip_birim_pntr(sonuc.getInt("BirimPntr"));
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getSiparisSatirBilgisiSiparisToplamaCokluSiparis", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veri;
    }

    /**
     * Lists the active address placements of one movement document, joined to the movement and
     * stock rows and newest first by SIRANO. The placement side is filtered by series, number,
     * in/out type and return flag. The movement side is filtered by the same series and number
     * plus movement type, kind, return state and document type. Placements typed SIPARISKABUL are
     * included alongside evrakTipi.
     */
    public ArrayList<AdresYerlesimTablosu> getAllHareketlerAdresYerlesim(Context mContext, String evrakSeri, Integer evrakSira, String evrakTipi,
                                                                         String girisCikisTipi, String normalIade,int hareketTipi,int stokTipi,int normalIadeDurumu,int evrakTipiEx) {
        ArrayList<AdresYerlesimTablosu> veriler = new ArrayList<AdresYerlesimTablosu>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            query="SELECT AY.*,S.sto_isim AS STOKADI,SH.sth_Guid FROM MBTADRESYERLESIM AY WITH(NOLOCK),STOK_HAREKETLERI SH WITH(NOLOCK) ," +
                    "STOKLAR S WITH(NOLOCK)  WHERE CONVERT(NVARCHAR(50),SH.sth_Guid) =AY.BAGLISATIRID AND S.sto_kod=SH.sth_stok_kod AND AY.EVRAKSERI='" + evrakSeri + "'" +
                    " AND AY.EVRAKSIRA='" + evrakSira.toString() + "' " +
                    "AND AY.GIRISCIKISTIPI='" + girisCikisTipi + "' " +
                    "AND AY.NORMALIADE='" + normalIade + "' " +
                    "and SH.sth_tip=" + hareketTipi+" " +
                    "and SH.sth_cins=" + stokTipi+" " +
                    "and SH.sth_normal_iade=" + normalIadeDurumu+" " +
                    "and SH.sth_evraktip=" + evrakTipiEx+" " +
                    "AND AY.AKTIF=1 " +
                    "AND AY.EVRAKTIPI IN ('"+evrakTipi+"','SIPARISKABUL') " +
                    "and SH.sth_evrakno_seri='" + evrakSeri + "'" +
                    " and SH.sth_evrakno_sira=" + evrakSira.toString() + " "+
                    "order by SIRANO DESC";
            // For STOKVIRMAN the in/out type, movement type and kind filters are dropped and the
            // SIPARISKABUL alternative is not used. Placements of both directions for the document
            // therefore come back.
            if (evrakTipi.equals("STOKVIRMAN")) {

                query="SELECT AY.*,S.sto_isim AS STOKADI,SH.sth_Guid FROM MBTADRESYERLESIM AY WITH(NOLOCK),STOK_HAREKETLERI SH WITH(NOLOCK) ," +
                        "STOKLAR S WITH(NOLOCK)  WHERE CONVERT(NVARCHAR(50),SH.sth_Guid) =AY.BAGLISATIRID AND S.sto_kod=SH.sth_stok_kod AND AY.EVRAKSERI='" + evrakSeri + "' AND AY.EVRAKSIRA='" + evrakSira.toString() + "' " +
                        "AND AY.NORMALIADE='" + normalIade + "'" +
                        " and SH.sth_normal_iade=" + normalIadeDurumu+" "+
                        "and SH.sth_evraktip=" + evrakTipiEx+" "+
                        "AND AY.AKTIF=1 AND AY.EVRAKTIPI='" + evrakTipi + "' " +
                        "and SH.sth_evrakno_seri='" + evrakSeri + "'" +
                        " and SH.sth_evrakno_sira=" + evrakSira.toString() + " "+
                        "order by SIRANO DESC";
            }
            ResultSet sonuc = stmt.executeQuery(query);
            while (sonuc.next()) {
                AdresYerlesimTablosu yeni = new AdresYerlesimTablosu();
                yeni.setID(sonuc.getInt("ID"));
                yeni.setAdresKodu(sonuc.getString("ADRESKODU"));
                yeni.setBarkodTek(sonuc.getString("BARKODTEK"));
                yeni.setStokAdi(sonuc.getString("STOKADI"));
                yeni.setBagliSatirID(sonuc.getString("sth_Guid"));
                yeni.setStokKodu(sonuc.getString("STOKKODU"));
                yeni.setPartiKodu(sonuc.getString("PARTIKODU"));
                yeni.setLotNo(sonuc.getInt("LOTNO"));
                yeni.setMiktar(sonuc.getDouble("MIKTAR"));
                yeni.setKoliAdi(sonuc.getString("KOLIADI"));
                yeni.setKoliNo(sonuc.getInt("KOLINO"));
                // BagliSatirID is set twice. The second call wins, so the stored value is the
                // BAGLISATIRID text from the placement row rather than the movement Guid read just
                // before.
                yeni.setBagliSatirID(sonuc.getString("BAGLISATIRID"));
                yeni.setDepoNo(sonuc.getInt("DEPONO"));
                yeni.setOkutulanBarkod(sonuc.getString("OKUTULANBARKOD"));
                veriler.add(yeni);
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerAdresYerlesim", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Lists active placements for an address-change document in one warehouse, newest first,
     * without any join to movements. DepoNo is compared as quoted text. The linked id is
     * TAKIPNOANA, which is the key hareketSilAdresYerDegistirme deletes by.
     */
    public ArrayList<AdresYerlesimTablosu> getAllHareketlerAdresYerDegistirme(Context mContext, String evrakSeri, Integer evrakSira,
                                                                              String evrakTipi, Integer DepoNo) {
        ArrayList<AdresYerlesimTablosu> veriler = new ArrayList<AdresYerlesimTablosu>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            query = "SELECT AY.*,S.sto_isim AS STOKADI FROM MBTADRESYERLESIM AY WITH(NOLOCK),STOKLAR S WITH(NOLOCK)  "+
                    "WHERE S.sto_kod=AY.STOKKODU AND AY.EVRAKSERI='"+evrakSeri+"' AND AY.EVRAKSIRA='"+evrakSira.toString()+"'"+
                    " AND AY.EVRAKTIPI='"+evrakTipi+"'"+
                    " AND AY.DEPONO='"+DepoNo+"'"+
                    " AND AY.AKTIF=1"+
                    " order by AY.SIRANO DESC";
            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));
            while (sonuc.next()) {
                AdresYerlesimTablosu yeni = new AdresYerlesimTablosu();
                yeni.setID(sonuc.getInt("ID"));
                yeni.setAdresKodu(sonuc.getString("ADRESKODU"));
                yeni.setBarkodTek(sonuc.getString("BARKODTEK"));
                yeni.setStokAdi(sonuc.getString("STOKADI"));
                // Both BagliSatirID calls read TAKIPNOANA, so here the value comes from that
                // column in either case.
                yeni.setBagliSatirID(sonuc.getString("TAKIPNOANA"));
                yeni.setStokKodu(sonuc.getString("STOKKODU"));
                yeni.setPartiKodu(sonuc.getString("PARTIKODU"));
                yeni.setLotNo(sonuc.getInt("LOTNO"));
                yeni.setMiktar(sonuc.getDouble("MIKTAR"));
                yeni.setKoliAdi(sonuc.getString("KOLIADI"));
                yeni.setKoliNo(sonuc.getInt("KOLINO"));
                yeni.setBagliSatirID(sonuc.getString("TAKIPNOANA"));
                yeni.setDepoNo(sonuc.getInt("DEPONO"));
                yeni.setOkutulanBarkod(sonuc.getString("OKUTULANBARKOD"));
                veriler.add(yeni);
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerAdresYerDegistirme", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Lists active placements linked to order lines (SIPARISLER) rather than movements, for a
     * picking document, newest first. The second BagliSatirID call overrides the order Guid with
     * the placement's BAGLISATIRID text, which for a matching row is the same Guid as text.
     */
    public ArrayList<AdresYerlesimTablosu> getAllHareketlerAdresYerlesimSiparisToplama(Context mContext, String evrakSeri,
                                                                                       Integer evrakSira, String evrakTipi, String girisCikisTipi, String normalIade) {
        ArrayList<AdresYerlesimTablosu> veriler = new ArrayList<AdresYerlesimTablosu>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            // The join compares the order Guid converted to nvarchar(50) with BAGLISATIRID.
            // Placements whose linked text is not exactly an order Guid in the server's text form
            // do not appear.
            query = "SELECT AY.*,S.sto_isim AS STOKADI,SH.sip_Guid FROM MBTADRESYERLESIM AY WITH(NOLOCK),SIPARISLER SH WITH(NOLOCK) ,STOKLAR S WITH(NOLOCK)  " +
                    "WHERE CONVERT(NVARCHAR(50),SH.sip_Guid) =AY.BAGLISATIRID AND S.sto_kod=SH.sip_stok_kod AND AY.EVRAKSERI='" + evrakSeri + "' AND AY.EVRAKSIRA='" + evrakSira.toString() + "' " +
                    "AND AY.GIRISCIKISTIPI='" + girisCikisTipi + "' AND AY.NORMALIADE='" + normalIade + "' AND AY.AKTIF=1 AND AY.EVRAKTIPI='" + evrakTipi + "' order by SIRANO DESC";

            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));
            while (sonuc.next()) {
                AdresYerlesimTablosu yeni = new AdresYerlesimTablosu();
                yeni.setID(sonuc.getInt("ID"));
                yeni.setAdresKodu(sonuc.getString("ADRESKODU"));
                yeni.setBarkodTek(sonuc.getString("BARKODTEK"));
                yeni.setStokAdi(sonuc.getString("STOKADI"));
                yeni.setBagliSatirID(sonuc.getString("sip_Guid"));
                yeni.setStokKodu(sonuc.getString("STOKKODU"));
                yeni.setPartiKodu(sonuc.getString("PARTIKODU"));
                yeni.setLotNo(sonuc.getInt("LOTNO"));
                yeni.setMiktar(sonuc.getDouble("MIKTAR"));
                yeni.setKoliAdi(sonuc.getString("KOLIADI"));
                yeni.setKoliNo(sonuc.getInt("KOLINO"));
                yeni.setBagliSatirID(sonuc.getString("BAGLISATIRID"));
                yeni.setDepoNo(sonuc.getInt("DEPONO"));
                yeni.setOkutulanBarkod(sonuc.getString("OKUTULANBARKOD"));
                veriler.add(yeni);
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerAdresYerlesimSiparisToplama", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Lists active placements linked to consignment movements (KONSINYE_HAREKETLERI), newest
     * first. The filters are series, number, in/out type, return flag and the active flag; no
     * document type is part of the SQL.
     */
    public ArrayList<AdresYerlesimTablosu> getAllHareketlerAdresYerlesimKonsinye(Context mContext, String evrakSeri,
                                                                                 Integer evrakSira, String evrakTipi, String girisCikisTipi, String normalIade) {
        ArrayList<AdresYerlesimTablosu> veriler = new ArrayList<AdresYerlesimTablosu>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            // The link runs from kon_Guid as text to BAGLISATIRID. The stock name comes from the
            // consignment line's stock code, not from the placement's STOKKODU.
            query = "SELECT AY.*,S.sto_isim AS STOKADI,SH.kon_Guid FROM MBTADRESYERLESIM AY WITH(NOLOCK),KONSINYE_HAREKETLERI SH WITH(NOLOCK) ,STOKLAR S WITH(NOLOCK) " +
                    " WHERE CONVERT(NVARCHAR(50),SH.kon_Guid) =AY.BAGLISATIRID AND S.sto_kod=SH.kon_stok_kod AND " +
                    "AY.EVRAKSERI='" + evrakSeri + "' AND AY.EVRAKSIRA='" + evrakSira.toString() + "' " +
                    "AND AY.GIRISCIKISTIPI='" + girisCikisTipi + "' AND AY.NORMALIADE='" + normalIade + "' " +
                    "AND AY.AKTIF=1 order by SIRANO DESC";

            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));
            while (sonuc.next()) {
                AdresYerlesimTablosu yeni = new AdresYerlesimTablosu();
                yeni.setID(sonuc.getInt("ID"));
                yeni.setAdresKodu(sonuc.getString("ADRESKODU"));
                yeni.setBarkodTek(sonuc.getString("BARKODTEK"));
                yeni.setStokAdi(sonuc.getString("STOKADI"));
                yeni.setBagliSatirID(sonuc.getString("kon_Guid"));
                yeni.setStokKodu(sonuc.getString("STOKKODU"));
                yeni.setPartiKodu(sonuc.getString("PARTIKODU"));
                yeni.setLotNo(sonuc.getInt("LOTNO"));
                yeni.setMiktar(sonuc.getDouble("MIKTAR"));
                yeni.setKoliAdi(sonuc.getString("KOLIADI"));
                yeni.setKoliNo(sonuc.getInt("KOLINO"));
                yeni.setBagliSatirID(sonuc.getString("BAGLISATIRID"));
                yeni.setDepoNo(sonuc.getInt("DEPONO"));
                yeni.setOkutulanBarkod(sonuc.getString("OKUTULANBARKOD"));
                veriler.add(yeni);
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerAdresYerlesimKonsinye", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Lists active entry-side placements for a warehouse transfer document. The SQL fixes
     * GIRISCIKISTIPI to 'G', so the girisCikisTipi argument does not change the result, and the
     * remaining filters are series, number, document type and return flag.
     */
    public ArrayList<AdresYerlesimTablosu> getAllHareketlerAdresYerlesimDepoTransfer(Context mContext, String evrakSeri,Integer evraksira,
                                                                                 String evrakTipi, String girisCikisTipi,String normalIade) {
        ArrayList<AdresYerlesimTablosu> veriler = new ArrayList<AdresYerlesimTablosu>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            query = "SELECT AY.*,S.sto_isim AS STOKADI,SH.sth_Guid FROM MBTADRESYERLESIM AY WITH(NOLOCK),STOK_HAREKETLERI SH WITH(NOLOCK) ,STOKLAR S WITH(NOLOCK)  " +
                    "WHERE CONVERT(NVARCHAR(50),SH.sth_Guid) =AY.BAGLISATIRID AND S.sto_kod=SH.sth_stok_kod AND AY.EVRAKSERI='" + evrakSeri + "' " +
                    "AND AY.EVRAKSIRA='" + evraksira.toString() + "' AND AY.EVRAKTIPI='" + evrakTipi + "' AND AY.GIRISCIKISTIPI='G' AND AY.NORMALIADE='" + normalIade + "' " +
                    "AND AY.AKTIF=1 order by SIRANO DESC";
            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));
            while (sonuc.next()) {
                AdresYerlesimTablosu yeni = new AdresYerlesimTablosu();
                yeni.setID(sonuc.getInt("ID"));
                yeni.setAdresKodu(sonuc.getString("ADRESKODU"));
                yeni.setBarkodTek(sonuc.getString("BARKODTEK"));
                yeni.setStokAdi(sonuc.getString("STOKADI"));
                yeni.setBagliSatirID(sonuc.getString("sth_Guid"));
                yeni.setStokKodu(sonuc.getString("STOKKODU"));
                yeni.setPartiKodu(sonuc.getString("PARTIKODU"));
                yeni.setLotNo(sonuc.getInt("LOTNO"));
                yeni.setMiktar(sonuc.getDouble("MIKTAR"));
                yeni.setKoliAdi(sonuc.getString("KOLIADI"));
                yeni.setKoliNo(sonuc.getInt("KOLINO"));
                yeni.setBagliSatirID(sonuc.getString("BAGLISATIRID"));
                yeni.setDepoNo(sonuc.getInt("DEPONO"));
                yeni.setOkutulanBarkod(sonuc.getString("OKUTULANBARKOD"));
                veriler.add(yeni);
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerAdresYerlesimDepoTransfer", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Same SQL and mapping as getAllHareketlerAdresYerlesimDepoTransfer: entry-side 'G' placements
     * linked to stock movements. Callers for transport documents get the rows of whatever
     * evrakTipi they pass.
     */
    public ArrayList<AdresYerlesimTablosu> getAllHareketlerAdresYerlesimNakliye(Context mContext, String evrakSeri,Integer evraksira,
                                                                                     String evrakTipi, String girisCikisTipi,String normalIade) {
        ArrayList<AdresYerlesimTablosu> veriler = new ArrayList<AdresYerlesimTablosu>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            query = "SELECT AY.*,S.sto_isim AS STOKADI,SH.sth_Guid FROM MBTADRESYERLESIM AY WITH(NOLOCK),STOK_HAREKETLERI SH WITH(NOLOCK) ,STOKLAR S WITH(NOLOCK)  " +
                    "WHERE CONVERT(NVARCHAR(50),SH.sth_Guid) =AY.BAGLISATIRID AND S.sto_kod=SH.sth_stok_kod AND AY.EVRAKSERI='" + evrakSeri + "' " +
                    "AND AY.EVRAKSIRA='" + evraksira.toString() + "' AND AY.EVRAKTIPI='" + evrakTipi + "' AND AY.GIRISCIKISTIPI='G' AND AY.NORMALIADE='" + normalIade + "' " +
                    "AND AY.AKTIF=1 order by SIRANO DESC";
            ResultSet sonuc = stmt.executeQuery(query);
            SQLLiteVeritabaniIslemlerimiz dbi = new SQLLiteVeritabaniIslemlerimiz(mContext, null, mContext.getResources().getInteger(R.integer.db_version));
            while (sonuc.next()) {
                AdresYerlesimTablosu yeni = new AdresYerlesimTablosu();
                yeni.setID(sonuc.getInt("ID"));
                yeni.setAdresKodu(sonuc.getString("ADRESKODU"));
                yeni.setBarkodTek(sonuc.getString("BARKODTEK"));
                yeni.setStokAdi(sonuc.getString("STOKADI"));
                yeni.setBagliSatirID(sonuc.getString("sth_Guid"));
                yeni.setStokKodu(sonuc.getString("STOKKODU"));
                yeni.setPartiKodu(sonuc.getString("PARTIKODU"));
                yeni.setLotNo(sonuc.getInt("LOTNO"));
                yeni.setMiktar(sonuc.getDouble("MIKTAR"));
                yeni.setKoliAdi(sonuc.getString("KOLIADI"));
                yeni.setKoliNo(sonuc.getInt("KOLINO"));
                yeni.setBagliSatirID(sonuc.getString("BAGLISATIRID"));
                yeni.setDepoNo(sonuc.getInt("DEPONO"));
                yeni.setOkutulanBarkod(sonuc.getString("OKUTULANBARKOD"));
                veriler.add(yeni);
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllHareketlerAdresYerlesimNakliye", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Lists the sales price rows of one stock code, ordered by warehouse order number and then
     * list number. Each row's Guid is what FiyatGuncelle needs to change that price.
     */
    public ArrayList<FiyatListesi> getAllFiyatListesi(Context mContext, String stokKodu) {
        ArrayList<FiyatListesi> veriler = new ArrayList<FiyatListesi>();
        String query = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            Statement stmt = connection.createStatement();
            stmt.setQueryTimeout(30);
            query = "SELECT * FROM STOK_SATIS_FIYAT_LISTELERI WITH(NOLOCK) WHERE sfiyat_stokkod='"+stokKodu+"' ORDER BY sfiyat_deposirano asc,sfiyat_listesirano asc";
            ResultSet sonuc = stmt.executeQuery(query);
            Integer dID = 0;
            while (sonuc.next()) {
                FiyatListesi yeni = new FiyatListesi();
                yeni.setID(dID);
                yeni.setSfiyat_Guid(sonuc.getString("sfiyat_Guid"));
                yeni.setSfiyat_listesirano(sonuc.getInt("sfiyat_listesirano"));
                yeni.setSfiyat_deposirano(sonuc.getInt("sfiyat_deposirano"));
                yeni.setSfiyat_fiyati(sonuc.getDouble("sfiyat_fiyati"));
                yeni.setSfiyat_doviz(sonuc.getString("sfiyat_doviz"));
                veriler.add(yeni);
                dID+=1;
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("getAllFiyatListesi", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    /**
     * Runs a statement through a fresh MikroIslemleri and passes back its boolean. The delete
     * methods below rely on that boolean only where they test it; several ignore it for follow-up
     * statements.
     */
    public boolean SQLCalistir(String query) {
        MikroIslemleri ws = new MikroIslemleri();
        return ws.SQLCalistir(query);
    }

    /**
     * Reads the order Guid linked to one movement with a parameterised query. It returns an empty
     * string when the movement is missing, the link is NULL or the query fails. It must be called
     * before the movement is deleted, since afterwards there is no row to read it from.
     */
    private String siparisGuidOku(String sthGuid) {
        String sipGuid = "";
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            PreparedStatement stmt = connection.prepareStatement("SELECT sth_sip_uid FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_Guid=?");
            stmt.setQueryTimeout(30);
            stmt.setString(1, sthGuid);
            ResultSet sonuc = stmt.executeQuery();
            if (sonuc.next() && sonuc.getString(1) != null) {
                sipGuid = sonuc.getString(1);
            }
            sonuc.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("siparisGuidOku", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sipGuid;
    }

    /**
     * Deletes one movement row by Guid and, only if that succeeds, its address placements. The
     * returned value is the movement delete's result; a failed placement delete does not change
     * it. The linked order's delivered quantity is not recomputed here, unlike
     * hareketSilAdresYerlesim.
     */
    public boolean hareketSil(StokharTablosu silinecek) {
        try {
            if (silinecek.getSth_Guid() != "") {
                Log.d("Silinecek ID", String.valueOf(silinecek.getSth_Guid()));
                boolean sonuc = SQLCalistir("DELETE FROM STOK_HAREKETLERI WHERE sth_Guid=N'" + silinecek.getSth_Guid() + "'");
                if(sonuc==true)
                {
                    SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + silinecek.getSth_Guid() + "'");
                }
                return sonuc;
            } else
                return false;
        } catch (Exception e) {
            Log.d("Silinecek ID", e.getMessage().toString());
            return false;
        }
    }

    /**
     * Deletes one inter-warehouse order line, taking its ssip_Guid from the sth_Guid field of a
     * GenelHareketTablosu row such as getAllHareketlerGenelEvrak produces. Placements are not
     * touched.
     */
    public boolean hareketSilDepolarArasiSiparisler(GenelHareketTablosu silinecek) {
        try {
            if (silinecek.getSth_Guid() != "") {
                Log.d("Silinecek ID", String.valueOf(silinecek.getSth_Guid()));
                return SQLCalistir("DELETE FROM DEPOLAR_ARASI_SIPARISLER WHERE ssip_Guid=N'" + silinecek.getSth_Guid() + "'");
            } else
                return false;
        } catch (Exception e) {
            Log.d("Silinecek ID", e.getMessage().toString());
            return false;
        }
    }

    /**
     * Changes one sales price by Guid and stamps the update time and user. The user value goes
     * into the SQL without quotes, so it must be numeric text. A price of 12.5 is written as
     * sfiyat_fiyati=12.5; the comma replacement keeps a decimal point even where a comma would
     * otherwise appear.
     */
    public boolean FiyatGuncelle(String Guid, Double Fiyat) {
        try {
            if (!Guid.equals("")) {
                Log.d("Guncellenecek ID", Guid);

                String sql="";

                sql="UPDATE STOK_SATIS_FIYAT_LISTELERI SET sfiyat_lastup_date=GETDATE(),sfiyat_lastup_user=" + GlobalVariables.girisYapanKullaniciAdi + ",sfiyat_fiyati=" +
                        String.valueOf(Fiyat).toString().replace(",",".") + "  WHERE sfiyat_Guid=N'" + Guid + "'";

                return SQLCalistir(sql);
            } else
                return false;
        } catch (Exception e) {
            Log.d("Guncellenecek ID", e.getMessage().toString());
            return false;
        }
    }

    /**
     * Removes one scanned counting entry by its ID and takes its quantity back out of the counting
     * result line it was added to. All steps run in one batch because the T-SQL variables exist
     * only inside the batch that declares them. id is written as a bare integer.
     */
    public boolean hareketSilSayimIDYEGore(String id) {
        try {
            if (!id.equals("")) {
                Log.d("Silinecek ID", id);
                String sql = "";
                sql += "declare @ID int\n";
                sql += "DECLARE @sym_Guid uniqueidentifier\n\n";
                sql += "set @ID=" + id + "\n\n";
                sql += "DECLARE @SILINENMIKTAR FLOAT\n";
                // The quantity and linked Guid must be read before the entry is deleted.
                // BAGLISATIRID is cast to uniqueidentifier, so a value that is not Guid text makes
                // the batch fail.
                sql += "SELECT @SILINENMIKTAR=MIKTAR,@sym_Guid=Cast(BAGLISATIRID as uniqueidentifier)  FROM MBTSAYIMLAR WHERE ID=@ID\n";
                sql += "UPDATE SAYIM_SONUCLARI SET sym_miktar1=(sym_miktar1-@SILINENMIKTAR) WHERE sym_Guid=@sym_Guid\n";
                sql += "delete from MBTSAYIMLAR WHERE ID=@ID\n";
                sql += "DECLARE @KALANMIKTAR FLOAT\n";
                sql += "SELECT @KALANMIKTAR=sym_miktar1 FROM SAYIM_SONUCLARI WHERE sym_Guid=@sym_Guid\n";
                // A result line left at zero is deleted. With sym_miktar1 at 10, removing an entry
                // of 4 keeps the line at 6; with 4 removing 4, the line goes. A line that becomes
                // negative is kept.
                sql += "if @KALANMIKTAR=0 \n";
                sql += "BEGIN\n";
                sql += "DELETE FROM SAYIM_SONUCLARI WHERE sym_Guid=@sym_Guid\n";
                sql += "END\n";
                return SQLCalistir(sql);
            } else
                return false;
        } catch (Exception e) {
            Log.d("Silinecek ID", e.getMessage().toString());
            return false;
        }
    }

    /**
     * Deletes one counting result line and, if that succeeds, every scanned entry linked to it.
     * The Guid is upper-cased only for the first statement; the second compares BAGLISATIRID with
     * the text exactly as passed.
     */
    public boolean hareketSilSayim(String sym_Guid) {
        try {
            if (!sym_Guid.equals("")) {
                Log.d("Silinecek ID", sym_Guid);
                boolean sonuc = SQLCalistir("DELETE FROM SAYIM_SONUCLARI WHERE sym_Guid=N'" + sym_Guid.toUpperCase() + "'");
                if(sonuc==true)
                {
                    SQLCalistir("DELETE FROM MBTSAYIMLAR WHERE BAGLISATIRID=N'" + sym_Guid + "'");
                }
                return sonuc;
            } else
                return false;
        } catch (Exception e) {
            Log.d("Silinecek ID", e.getMessage().toString());
            return false;
        }
    }

    /**
     * Deletes one row from any table, naming the table and key column as SQL identifiers. This
     * matches the TABLOADI and GUIDKOLONUADI values carried by getAllHareketlerGenelEvrak rows.
     * Placements linked to the same id are removed only when adresSil is true and the first delete
     * succeeded.
     */
    public boolean hareketSilGenelEvrak(String silinecekID, String tabloAdi, String silinecekIDKolonAdi, Boolean adresSil) {
        try {
            if (!silinecekID.equals("")) {
                Log.d("Silinecek ID", silinecekID);
                boolean sonuc = SQLCalistir("DELETE FROM " + tabloAdi + " WHERE " + silinecekIDKolonAdi + "=N'" + silinecekID + "'");
                if (sonuc == true && adresSil == true) {
                    SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + silinecekID + "'");
                }
                return sonuc;
            } else
                return false;
        } catch (Exception e) {
            Log.d("Silinecek ID", e.getMessage().toString());
            return false;
        }
    }

    /**
     * Removes only the address placements linked to one id. Order and movement rows are left, so
     * picked amounts computed from placements drop while order delivered quantities stay.
     */
    public boolean hareketSilSiparisToplama(String silinecek) {
        try {
            if (silinecek != "") {
                Log.d("Silinecek ID", String.valueOf(silinecek));
                boolean sonuc = SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + silinecek + "'");
                return sonuc;
            } else
                return false;
        } catch (Exception e) {
            Log.d("Silinecek ID", e.getMessage().toString());
            return false;
        }
    }

    /**
     * Same placement-only delete as hareketSilSiparisToplama, taking the id from the row's
     * sth_Guid. For rows from getAllHareketlerSiparisKontrolSiparisToplama that field holds the
     * order Guid.
     */
    public boolean hareketSilSiparisToplama2(StokharTablosu silinecek) {
        try {
            if (silinecek.getSth_Guid() != "") {
                Log.d("Silinecek ID", String.valueOf(silinecek.getSth_Guid()));
                boolean sonuc = SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + silinecek.getSth_Guid() + "'");
                return sonuc;
            } else
                return false;
        } catch (Exception e) {
            Log.d("Silinecek ID", e.getMessage().toString());
            return false;
        }
    }

    /**
     * Deletes one movement and puts the delivered quantity of its customer order line and of its
     * inter-warehouse order line back in line with the remaining movements. Device movements and
     * placements tied to the same Guid are then removed. The method returns false only when the
     * batch reports failure or an exception occurs; the two trailing deletes do not affect the
     * result.
     */
    public boolean hareketSilAdresYerlesim(String silinecek) {
        try {
            if (silinecek != "") {
                Log.d("Silinecek ID", silinecek);
                String silinecekEx = "";


                String query="";

                // All statements share one batch so the Guids read at the start are still in the
                // variables when the UPDATEs run. Separate SQLCalistir calls could not share T-SQL
                // variables.
                query= "\nDECLARE @sth_Guid uniqueidentifier \nDECLARE @sip_Guid uniqueidentifier \nDECLARE @ssip_Guid uniqueidentifier \n";
                query= query+ "DECLARE @sip_evrakno_seri nvarchar(50) \n";
                query = query+ "DECLARE @sip_evrakno_sira int\n";
                query = query+ "DECLARE @sip_tip int\n";
                query = query+ "DECLARE @sip_cins int\n";
                query = query+ "DECLARE @sth_miktar float\n";

                query= query+ " \n";
                query = query+ " set @sth_Guid='"+ silinecek+"'\n";
                // Both links are read before the DELETE below. Once the movement row is gone its
                // sth_sip_uid cannot be read, and the order line would keep its old delivered
                // quantity.
                query = query+ " select @sip_Guid=sth_sip_uid FROM STOK_HAREKETLERI  WITH (NOLOCK)  where sth_Guid=@sth_Guid\n";
                query = query+ " select @ssip_Guid=sth_subesip_uid FROM STOK_HAREKETLERI_EK  WITH (NOLOCK)  where sthek_related_uid=@sth_Guid\n";

                query = query+ " SELECT @sth_miktar= ISNULL(SUM(sth_miktar),0) FROM STOK_HAREKETLERI SH WITH(NOLOCK)  where sth_Guid=@sth_Guid\n";

                query = query+ " select @sip_evrakno_seri=sip_evrakno_seri,@sip_evrakno_sira=sip_evrakno_sira,@sip_cins=sip_cins,@sip_tip=sip_tip FROM SIPARISLER WITH (NOLOCK) WHERE sip_Guid=@sip_Guid\n";

                // The summary cleanup removes every SIPARISLER_OZET row with a NULL type, not only
                // rows for this movement.
                query =query+ " DELETE FROM STOK_HAREKETLERI WHERE sth_Guid=@sth_Guid   \n";
                query =query+ " DELETE FROM SIPARISLER_OZET where so_Tipi IS NULL   \n";

                // Runs after the delete, so the sum excludes the removed movement. An order line
                // issued 4 and 3 on two movements drops from 7 to 4 when the 3 is deleted, and to
                // 0 if it was its only movement. When no order is linked, @sip_Guid is NULL and no
                // row matches.
                query =query+ " UPDATE SIPARISLER SET sip_teslim_miktar=ISNULL((SELECT SUM(ISNULL(sth_miktar,0)) FROM STOK_HAREKETLERI WITH(NOLOCK) WHERE sth_sip_uid=sip_Guid),0) WHERE sip_Guid=@sip_Guid   \n";

                // The inter-warehouse line is recomputed from movements linked to it through
                // STOK_HAREKETLERI_EK. The EK rows are not deleted here, so the sum relies on the
                // join to the remaining movements.
                query = query+ " UPDATE DEPOLAR_ARASI_SIPARISLER SET ssip_teslim_miktar=ISNULL(  (SELECT SUM(ISNULL(sth_miktar,0)) FROM STOK_HAREKETLERI WITH(NOLOCK),STOK_HAREKETLERI_EK WITH(NOLOCK) " +
                        "WHERE  sth_Guid=sthek_related_uid AND sth_subesip_uid=@ssip_Guid),0) WHERE ssip_Guid=@ssip_Guid     \n";

                silinecekEx=query;

                // A failed batch returns false before the device and placement deletes, so those
                // rows stay when the movement could not be removed.
                if (!SQLConnectionHelper.getInstance().MSSQLCalistir(silinecekEx)) {
                    return false;
                }
                // The device-movement and placement deletes run only after the batch succeeded.
                // Their results are not checked.
                SQLCalistir("delete from CIHAZ_HAREKETLERI where ChHar_master_uid=N'" + silinecek + "'");
                SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + silinecek + "'");
            }
            return true;
        } catch (Exception e) {
            Log.d("Silinecek ID", e.getMessage().toString());
            return false;
        }
    }

    /**
     * Consignment counterpart of hareketSilAdresYerlesim. It deletes one consignment movement and
     * recomputes the delivered quantities of its order, then removes device movements and
     * placements for the same Guid. It returns false only if the batch fails or an exception
     * occurs.
     */
    public boolean hareketSilAdresYerlesimKonsinye(String silinecek) {
        try {
            if (silinecek != "") {
                Log.d("Silinecek ID", silinecek);
                String silinecekEx = "";
                String query="";

                query= "\nDECLARE @sth_Guid nvarchar(50) \nDECLARE @sip_Guid nvarchar(50) \n";
                query= query+ "DECLARE @sip_evrakno_seri nvarchar(50) \n";
                query = query+ "DECLARE @sip_evrakno_sira int\n";
                query = query+ "DECLARE @sip_tip int\n";
                query = query+ "DECLARE @sip_cins int\n";
                query = query+ "DECLARE @sth_miktar float\n";

                query= query+ " \n";
                query = query+ " set @sth_Guid='"+ silinecek+"'\n";
                // The order link and the order's header are read before the consignment row is
                // deleted. The header values identify every line of that order for the UPDATE
                // below.
                query = query+ " select @sip_Guid=kon_sip_uid FROM KONSINYE_HAREKETLERI  WITH (NOLOCK)  where kon_Guid=@sth_Guid\n";

                query = query+ " SELECT @sth_miktar= ISNULL(SUM(kon_miktar),0) FROM KONSINYE_HAREKETLERI SH WITH(NOLOCK)  where kon_Guid=@sth_Guid\n";

                query = query+ " select @sip_evrakno_seri=sip_evrakno_seri,@sip_evrakno_sira=sip_evrakno_sira,@sip_cins=sip_cins,@sip_tip=sip_tip FROM SIPARISLER WITH (NOLOCK) WHERE sip_Guid=@sip_Guid\n";

                query =query+ " DELETE FROM KONSINYE_HAREKETLERI WHERE kon_Guid=@sth_Guid   \n";
                query =query+ " DELETE FROM SIPARISLER_OZET where so_Tipi IS NULL   \n";
                // Every line of the order, matched by series, number, type and kind, gets its
                // delivered quantity recomputed from its stock movements. The deleted consignment
                // row itself is not part of that sum. With no linked order the variables stay NULL
                // and no line is updated.
                query =query+ " UPDATE SIPARISLER SET sip_teslim_miktar=ISNULL((SELECT SUM(ISNULL(sth_miktar,0)) FROM STOK_HAREKETLERI WHERE sth_sip_uid=sip_Guid),0) WHERE sip_evrakno_seri=@sip_evrakno_seri and sip_evrakno_sira=@sip_evrakno_sira and sip_tip=@sip_tip and sip_cins=@sip_cins   \n";

                silinecekEx=query;

                if (!SQLConnectionHelper.getInstance().MSSQLCalistir(silinecekEx)) {
                    return false;
                }
                SQLCalistir("delete from CIHAZ_HAREKETLERI where ChHar_master_uid=N'" + silinecek + "'");
                SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + silinecek + "'");
            }
            return true;
        } catch (Exception e) {
            Log.d("Silinecek ID", e.getMessage().toString());
            return false;
        }
    }

    /**
     * Deletes every placement row that shares one TAKIPNOANA, the id listed by
     * getAllHareketlerAdresYerDegistirme. It returns true whenever no exception occurs, whatever
     * the delete reports.
     */
    public boolean hareketSilAdresYerDegistirme(String silinecek) {
        try {
            if (silinecek != "") {
                Log.d("Silinecek ID", silinecek);
                String silinecekEx = "";
                silinecekEx = "DELETE FROM MBTADRESYERLESIM WHERE TAKIPNOANA='" + silinecek + "'";
                SQLCalistir(silinecekEx);
            }
            return true;
        } catch (Exception e) {
            Log.d("Silinecek ID", e.getMessage().toString());
            return false;
        }
    }

    /**
     * Deletes one movement and, only if that succeeds, clears NULL-type summaries, recomputes the
     * linked order line's delivered quantity, and removes device movements and placements. Unlike
     * hareketSilAdresYerlesim, the order Guid is read beforehand through siparisGuidOku, and each
     * follow-up runs as its own statement whose result is ignored.
     */
    public boolean hareketSilAdresYerlesimEski(String silinecek) {
        try {
            if (silinecek != "") {
                Log.d("Silinecek ID", silinecek);
                String silinecekEx = "";
                // The order Guid must be fetched before the DELETE below, because siparisGuidOku
                // reads it from the movement row being removed.
                String sipGuid = siparisGuidOku(silinecek);
                silinecekEx = "DELETE FROM STOK_HAREKETLERI WHERE sth_Guid=N'" + silinecek + "'";
                boolean sonuc = SQLCalistir(silinecekEx);
                if(sonuc==true)
                {
                    silinecekEx = "DELETE FROM SIPARISLER_OZET where so_Tipi IS NULL";
                    SQLCalistir(silinecekEx);

                    String query="";

                    query= "\ndeclare @sth_Guid nvarchar(50) \nDECLARE @sip_Guid nvarchar(50) \ndeclare @sth_miktar float \n";

                    query= query+ " \n";
                    query = query+ " set @sth_Guid='"+ silinecek+"'\n";
                    query = query+ " set @sth_miktar=0\n";

                    // NULLIF turns an empty order Guid into NULL. A movement without an order
                    // therefore fails the IS NOT NULL test and leaves every order untouched.
                    query = query+ " set @sip_Guid =NULLIF('"+sipGuid+"','')\n";

                    query =query+ "if @sip_Guid<>'' and @sip_Guid IS NOT NULL\n";
                    query= query+"BEGIN\n";

                    // Runs after the movement delete, so the new delivered quantity counts only
                    // the order line's remaining movements: 10 issued over movements of 6 and 4,
                    // with the 4 deleted, leaves 6.
                    query =query+ "select @sth_miktar=ISNULL(sum(sth_miktar),0) FROM STOK_HAREKETLERI  WITH (NOLOCK)  where sth_sip_uid=@sip_Guid\n";

                    query =query+ "    update SIPARISLER SET sip_teslim_miktar=@sth_miktar where sip_Guid=@sip_Guid\n";

                    query =query+ "    END\n";
                    silinecekEx=query;
                    SQLCalistir(silinecekEx);

                    // Device movements and placements linked to the movement are removed last. A
                    // failure there does not change the returned value.
                    silinecekEx = "delete from CIHAZ_HAREKETLERI where ChHar_master_uid=N'" + silinecek + "'";
                    SQLCalistir(silinecekEx);
                    silinecekEx = "DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + silinecek + "'";
                    SQLCalistir(silinecekEx);

                }
                return sonuc;
            } else
                return false;
        } catch (Exception e) {
            Log.d("Silinecek ID", e.getMessage().toString());
            return false;
        }
    }

    /**
     * Same steps as hareketSilAdresYerlesimEski, but the caller passes the order Guid instead of
     * having it read from the movement. The movement can therefore be deleted even if its link was
     * never stored. The Guid is inserted as given.
     */
    public boolean hareketSilAdresYerlesimSevkiyatKontrolden(String silinecek,String sipGuid) {
        try {
            if (silinecek != "") {
                Log.d("Silinecek ID", silinecek);
                String silinecekEx="";
                silinecekEx = "DELETE FROM STOK_HAREKETLERI WHERE sth_Guid=N'" + silinecek + "'";
                boolean sonuc = SQLCalistir(silinecekEx);
                if(sonuc==true)
                {
                    silinecekEx = "DELETE FROM SIPARISLER_OZET where so_Tipi IS NULL";
                    SQLCalistir(silinecekEx);
                    String query="";

                    query= "\ndeclare @sth_Guid nvarchar(50) \nDECLARE @sip_Guid nvarchar(50) \ndeclare @sth_miktar float \n";

                    query= query+ " \n";
                    query = query+ " set @sth_Guid='"+ silinecek+"'\n";
                    query = query+ " set @sth_miktar=0\n";
                    // Without NULLIF, an empty sipGuid arrives as '' and the <>'' test skips the
                    // update. A non-empty value that is not an order Guid simply matches no order
                    // line.
                    query = query+ " set @sip_Guid ='"+sipGuid+"'\n";

                    query =query+ "if @sip_Guid<>'' and @sip_Guid IS NOT NULL\n";
                    query= query+"BEGIN\n";

                    query =query+ "select @sth_miktar=ISNULL(sum(sth_miktar),0) FROM STOK_HAREKETLERI  WITH (NOLOCK)  where sth_sip_uid=@sip_Guid\n";

                    query =query+ "    update SIPARISLER SET sip_teslim_miktar=@sth_miktar where sip_Guid=@sip_Guid\n";

                    query =query+ "END\n";
                    silinecekEx=query;
                    SQLCalistir(silinecekEx);

                    silinecekEx = "delete from CIHAZ_HAREKETLERI where ChHar_master_uid=N'" + silinecek + "'";
                    SQLCalistir(silinecekEx);
                    silinecekEx = "DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + silinecek + "'";
                    SQLCalistir(silinecekEx);
                }
                return sonuc;
            } else
                return false;
        } catch (Exception e) {
            Log.d("Silinecek ID", e.getMessage().toString());
            return false;
        }
    }

    /**
     * Deletes the movement linked to a placement row, through its BagliSatirID. It then recomputes
     * that movement's order line from the remaining movements and removes device movements and
     * placements for the same id. The summary cleanup is not part of this version. The result is
     * that of the movement delete.
     */
    public boolean hareketSilAdresYerlesim(AdresYerlesimTablosu silinecek) {
        try {
            if (silinecek.getBagliSatirID() != "") {
                Log.d("Silinecek ID", String.valueOf(silinecek.getBagliSatirID()));
                // As in hareketSilAdresYerlesimEski, the order Guid is read first, while the
                // movement still exists.
                String sipGuid = siparisGuidOku(silinecek.getBagliSatirID());
                boolean sonuc = SQLCalistir("DELETE FROM STOK_HAREKETLERI WHERE sth_Guid=N'" + silinecek.getBagliSatirID() + "'");
                if (sonuc == true) {

                    String query = "";

                    query = "\ndeclare @sth_Guid nvarchar(50) \nDECLARE @sip_Guid nvarchar(50) \ndeclare @sth_miktar float \n";

                    query = query + " \n";
                    query = query + " set @sth_Guid='" + silinecek.getBagliSatirID() + "'\n";
                    query = query + " set @sth_miktar=0\n";

                    query = query + " set @sip_Guid =NULLIF('" + sipGuid + "','')\n";

                    // In SQL the four quotes form a one-character string holding an apostrophe. An
                    // empty order Guid is excluded by NULLIF turning it into NULL, which fails the
                    // IS NOT NULL test.
                    query = query + "if @sip_Guid<>'''' and @sip_Guid IS NOT NULL\n";
                    query = query + "BEGIN\n";

                    query = query + "select @sth_miktar=ISNULL(sum(sth_miktar),0) FROM STOK_HAREKETLERI  WITH (NOLOCK)  where sth_sip_uid=@sip_Guid\n";

                    query = query + "    update SIPARISLER SET sip_teslim_miktar=@sth_miktar where sip_Guid=@sip_Guid\n";

                    query = query + "    END\n";
                    SQLCalistir(query);

                    // These two deletes run only after the movement delete succeeded, and their
                    // outcomes are not reflected in the returned value.
                    SQLCalistir("delete from CIHAZ_HAREKETLERI where ChHar_master_uid=N'" + silinecek.getBagliSatirID() + "'");
                    SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + silinecek.getBagliSatirID() + "'");
                }
                return sonuc;
            } else
                return false;
        } catch (Exception e) {
            Log.d("Silinecek ID", e.getMessage().toString());
            return false;
        }
    }
    
}
