package com.milavo.mikroandroid.islemler;

import android.content.Context;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.siniflar.StokHar;
import java.sql.Connection;
import java.sql.SQLException;
import com.milavo.mikroandroid.siniflar.SayimTablosu;
import java.util.UUID;
import android.util.Log;
import com.milavo.mikroandroid.helpers.SQLConnectionHelper;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.PreparedStatement;
import com.milavo.mikroandroid.R;
import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import java.util.ArrayList;
import com.milavo.mikroandroid.siniflar.StokKartiAc;
import com.milavo.mikroandroid.siniflar.DepoSayimUstBilgiler;
import com.milavo.mikroandroid.siniflar.FIFOPartiLot;
import com.milavo.mikroandroid.siniflar.SecilenSiparisler;
import com.milavo.mikroandroid.siniflar.StokHarUstBilgiler;
import com.milavo.mikroandroid.siniflar.AdresYerlesimTablosu;
import com.milavo.mikroandroid.siniflar.SiparisMaster;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.milavo.mikroandroid.siniflar.MBTSEVKIYATETIKETI;
import java.util.Calendar;

public class MikroIslemleri {

    public static void beginTransaction(Connection connection) throws SQLException {
        connection.setAutoCommit(false);
    }

    public static void commit(Connection connection) throws SQLException {
        connection.commit();
        connection.setAutoCommit(true);
    }

    public static void rollback(Connection connection) throws SQLException {
        connection.rollback();
        connection.setAutoCommit(true);
    }

    private static String sqlMetin(Object deger) {
        return String.valueOf(deger).replace("'", "''");
    }

    public static boolean AndroidGenelKaydetme(Context context, StokHar stokHar, String table, String Guid) {

        String query = "";

        if (table.equals("SIPARISLER")) {

            query =
                    "DECLARE\t@return_value int,\n" +
                            "\t\t@KeyFieldValue uniqueidentifier,\n" +
                            "\t\t@LineNumber int\n" +
                            "\n" +
                            "EXEC\t@return_value = [dbo].[sp_MBT_SaveOrder]\n" +
                            "\t\t@sip_belgeno = N'" + sqlMetin(stokHar.getSth_belgeno()) + "',\n" +
                            "\t\t@sip_evrakno_seri = N'" + sqlMetin(stokHar.getSth_evrakno_seri()) + "',\n" +
                            "\t\t@sip_evrakno_sira = " + stokHar.getSth_evrakno_sira() + ",\n" +
                            "\t\t@sip_tarih = N'" + sqlMetin(stokHar.getSth_tarih()) + "',\n" +
                            "\t\t@sip_teslim_tarih = N'" + sqlMetin(stokHar.getSth_tarih()) + "',\n" +
                            "\t\t@sip_tip = " + stokHar.getSth_tip() + ",\n" +
                            "\t\t@sip_cins = " + stokHar.getSth_cins() + ",\n" +
                            "\t\t@sip_satirno = " + stokHar.getSth_satirno() + ",\n" +
                            "\t\t@sip_belge_tarih = N'" + sqlMetin(stokHar.getSth_belge_tarih()) + "',\n" +
                            "\t\t@sip_satici_kod = N'" + sqlMetin(stokHar.getSth_plasiyer_kodu()) + "',\n" +
                            "\t\t@sip_musteri_kod = N'" + sqlMetin(stokHar.getSth_cari_kodu()) + "',\n" +
                            "\t\t@sip_stok_kod = N'" + sqlMetin(stokHar.getSth_stok_kod()) + "',\n" +
                            "\t\t@sip_b_fiyat = " + stokHar.getSth_b_fiyat() + ",\n" +
                            "\t\t@sip_miktar = " + stokHar.getSth_miktar() + ",\n" +
                            "\t\t@sip_birim_pntr = " + stokHar.getSth_birim_pntr() + ",\n" +
                            "\t\t@sip_tutar = " + stokHar.getSth_tutar() + ",\n" +
                            "\t\t@sip_iskonto_1 = " + stokHar.getSth_iskonto1() + ",\n" +
                            "\t\t@sip_iskonto_2 = " + stokHar.getSth_iskonto2() + ",\n" +
                            "\t\t@sip_iskonto_3 = " + stokHar.getSth_iskonto3() + ",\n" +
                            "\t\t@sip_iskonto_4 = " + stokHar.getSth_iskonto4() + ",\n" +
                            "\t\t@sip_iskonto_5 = " + stokHar.getSth_iskonto5() + ",\n" +
                            "\t\t@sip_iskonto_6 = " + stokHar.getSth_iskonto6() + ",\n" +
                            "\t\t@sip_vergi_pntr = " + stokHar.getSth_vergi_pntr() + ",\n" +
                            "\t\t@sip_vergi = " + stokHar.getSth_vergi() + ",\n" +
                            "\t\t@sip_aciklama = N'" + sqlMetin(stokHar.getSth_aciklama()) + "',\n" +
                            "\t\t@sip_aciklama2 = N'" + sqlMetin(stokHar.getSth_aciklama2()) + "',\n" +
                            "\t\t@sip_depono = " + stokHar.getSth_cikis_depo_no() + ",\n" +
                            "\t\t@sip_doviz_kodu = N'" + sqlMetin(stokHar.getSth_doviz_kodu()) + "',\n" +
                            "\t\t@sip_stok_sormerk = N'" + sqlMetin(stokHar.getSth_stok_sormerk()) + "',\n" +
                            "\t\t@sip_adresno = " + stokHar.getSth_adres_no() + ",\n" +
                            "\t\t@MbtTakipNoAna = N'" + sqlMetin(Guid) + "',\n" +
                            "\t\t@MbtTakipNoDetay = N'" + sqlMetin(Guid) + "',\n" +
                            "\t\t@KeyFieldValue = @KeyFieldValue OUTPUT,\n" +
                            "\t\t@LineNumber = @LineNumber OUTPUT";
        } else if (table.equals("KONSINYE_HAREKETLERI")) {
            query =
                    "INSERT INTO [KONSINYE_HAREKETLERI]\n" +
                            "           ([kon_Guid]\n" +
                            "           ,[kon_DBCno]\n" +
                            "           ,[kon_SpecRecno]\n" +
                            "           ,[kon_iptal]\n" +
                            "           ,[kon_fileid]\n" +
                            "           ,[kon_hidden]\n" +
                            "           ,[kon_kilitli]\n" +
                            "           ,[kon_degisti]\n" +
                            "           ,[kon_checksum]\n" +
                            "           ,[kon_create_user]\n" +
                            "           ,[kon_create_date]\n" +
                            "           ,[kon_lastup_user]\n" +
                            "           ,[kon_lastup_date]\n" +
                            "           ,[kon_special1]\n" +
                            "           ,[kon_special2]\n" +
                            "           ,[kon_special3]\n" +
                            "           ,[kon_firmano]\n" +
                            "           ,[kon_subeno]\n" +
                            "           ,[kon_tarih]\n" +
                            "           ,[kon_tip]\n" +
                            "           ,[kon_normal_iade]\n" +
                            "           ,[kon_evrakno_seri]\n" +
                            "           ,[kon_evrakno_sira]\n" +
                            "           ,[kon_satirno]\n" +
                            "           ,[kon_belge_no]\n" +
                            "           ,[kon_belge_tarih]\n" +
                            "           ,[kon_stok_kod]\n" +
                            "           ,[kon_cari_kod]\n" +
                            "           ,[kon_satici_kod]\n" +
                            "           ,[kon_miktar]\n" +
                            "           ,[kon_faturalanan]\n" +
                            "           ,[kon_aciklama]\n" +
                            "           ,[kon_giris_depo_no]\n" +
                            "           ,[kon_cikis_depo_no]\n" +
                            "           ,[kon_malkabul_tarih]\n" +
                            "           ,[kon_sip_uid]\n" +
                            "           ,[kon_islemgoren]\n" +
                            "           ,[kon_karkon_uid]\n" +
                            "           ,[kon_netagirlik]\n" +
                            "           ,[kon_brutagirlik]\n" +
                            "           ,[kon_rehinmiktari]\n" +
                            "           ,[kon_rehinfiyati]\n" +
                            "           ,[kon_miktar2]\n" +
                            "           ,[kon_islemgoren2]\n" +
                            "           ,[kon_sandikmiktari]\n" +
                            "           ,[kon_sandikfiyati]\n" +
                            "           ,[kon_sevk_adresno]\n" +
                            "           ,[kon_cari_srm_merkez]\n" +
                            "           ,[kon_stok_srm_merkez]\n" +
                            "           ,[kons_parti_kodu]\n" +
                            "           ,[kons_lot_no]\n" +
                            "           ,[kons_projekodu]\n" +
                            "           ,[kons_har_doviz_cinsi]\n" +
                            "           ,[kons_har_doviz_kuru]\n" +
                            "           ,[kons_alt_doviz_kuru]\n" +
                            "           ,[kons_stok_doviz_cinsi]\n" +
                            "           ,[kons_stok_doviz_kuru]\n" +
                            "           ,[kons_odeme_op]\n" +
                            "           ,[kons_birim_pntr]\n" +
                            "           ,[kons_tutar]\n" +
                            "           ,[kons_isk_mas1]\n" +
                            "           ,[kons_isk_mas2]\n" +
                            "           ,[kons_isk_mas3]\n" +
                            "           ,[kons_isk_mas4]\n" +
                            "           ,[kons_isk_mas5]\n" +
                            "           ,[kons_isk_mas6]\n" +
                            "           ,[kons_isk_mas7]\n" +
                            "           ,[kons_isk_mas8]\n" +
                            "           ,[kons_isk_mas9]\n" +
                            "           ,[kons_isk_mas10]\n" +
                            "           ,[kons_sat_iskmas1]\n" +
                            "           ,[kons_sat_iskmas2]\n" +
                            "           ,[kons_sat_iskmas3]\n" +
                            "           ,[kons_sat_iskmas4]\n" +
                            "           ,[kons_sat_iskmas5]\n" +
                            "           ,[kons_sat_iskmas6]\n" +
                            "           ,[kons_sat_iskmas7]\n" +
                            "           ,[kons_sat_iskmas8]\n" +
                            "           ,[kons_sat_iskmas9]\n" +
                            "           ,[kons_sat_iskmas10]\n" +
                            "           ,[kons_iskonto1]\n" +
                            "           ,[kons_iskonto2]\n" +
                            "           ,[kons_iskonto3]\n" +
                            "           ,[kons_iskonto4]\n" +
                            "           ,[kons_iskonto5]\n" +
                            "           ,[kons_iskonto6]\n" +
                            "           ,[kons_masraf1]\n" +
                            "           ,[kons_masraf2]\n" +
                            "           ,[kons_masraf3]\n" +
                            "           ,[kons_masraf4]\n" +
                            "           ,[kons_vergi_pntr]\n" +
                            "           ,[kons_vergi]\n" +
                            "           ,[kons_masraf_vergi_pntr]\n" +
                            "           ,[kons_masraf_vergi]\n" +
                            "           ,[kons_vergisiz_fl]\n" +
                            "           ,[kons_otv_pntr]\n" +
                            "           ,[kons_otv_vergi]\n" +
                            "           ,[kons_otvtutari]\n" +
                            "           ,[kons_otvvergisiz_fl]\n" +
                            "           ,[kons_oiv_pntr]\n" +
                            "           ,[kons_oiv_vergi]\n" +
                            "           ,[kons_oivvergisiz_fl]\n" +
                            "           ,[kons_fiyat_liste_no]\n" +
                            "           ,[kon_cins]\n" +
                            "           ,[kon_evraktip]\n" +
                            "           ,[kon_gider_kodu]\n" +
                            "           ,[kons_oivtutari]\n" +
                            "           ,[kon_irs_uid]\n" +
                            "           ,[kon_yetkili_uid]\n" +
                            "           ,[kon_nakliyedeposu]\n" +
                            "           ,[kon_nakliyedurumu]\n" +
                            "           ,[kon_kunye_no]\n" +
                            "           ,[kon_eirs_senaryo]\n" +
                            "           ,[kon_eirs_tipi]\n" +
                            "           ,[kon_teslim_tarihi]\n" +
                            "           ,[kon_matbu_fl])\n" +
                            "     VALUES\n" +
                            "           ('" + sqlMetin(Guid) + "'  --kon_Guid, uniqueidentifier,>\n" +
                            "           ,0  --kon_DBCno, smallint,>\n" +
                            "           ,0  --kon_SpecRecno, int,>\n" +
                            "           ,0  --kon_iptal, bit,>\n" +
                            "           ,46  --kon_fileid, smallint,>\n" +
                            "           ,0  --kon_hidden, bit,>\n" +
                            "           ,0  --kon_kilitli, bit,>\n" +
                            "           ,0  --kon_degisti, bit,>\n" +
                            "           ,0  --kon_checksum, int,>\n" +
                            "           ," + GlobalVariables.girisYapanKullaniciAdi + "  --kon_create_user, smallint,>\n" +
                            "           ,GetDate()  --kon_create_date, datetime,>\n" +
                            "           ," + GlobalVariables.girisYapanKullaniciAdi + "  --kon_lastup_user, smallint,>\n" +
                            "           ,GETDATE()  --kon_lastup_date, datetime,>\n" +
                            "           ,'mbt'  --kon_special1, nvarchar(4),>\n" +
                            "           ,''  --kon_special2, nvarchar(4),>\n" +
                            "           ,''  --kon_special3, nvarchar(4),>\n" +
                            "           ,0  --kon_firmano, int,>\n" +
                            "           ,0  --kon_subeno, int,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_tarih()) + "'  --kon_tarih, datetime,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_tip()) + "'  --kon_tip, tinyint,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_normal_iade()) + "'  --kon_normal_iade, tinyint,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_evrakno_seri()) + "'  --kon_evrakno_seri, [dbo].[evrakseri_str],>\n" +
                            "           ," + stokHar.getSth_evrakno_sira() + "  --kon_evrakno_sira, int,>\n" +
                            "           ," + stokHar.getSth_satirno() + "  --kon_satirno, int,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_belgeno()) + "'  --kon_belge_no, [dbo].[belgeno_str],>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_belge_tarih()) + "'  --kon_belge_tarih, datetime,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_stok_kod()) + "'  --kon_stok_kod, nvarchar(25),>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_cari_kodu()) + "'  --kon_cari_kod, nvarchar(25),>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_plasiyer_kodu()) + "'  --kon_satici_kod, nvarchar(25),>\n" +
                            "           ," + stokHar.getSth_miktar() + "  --kon_miktar, float,>\n" +
                            "           ,0  --kon_faturalanan, float,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_aciklama2()) + "'  --kon_aciklama, nvarchar(50),>\n" +
                            "           ," + stokHar.getSth_giris_depo_no() + "  --kon_giris_depo_no, int,>\n" +
                            "           ," + stokHar.getSth_cikis_depo_no() + "  --kon_cikis_depo_no, int,>\n" +
                            "           ,'1899-12-30 00:00:00.000'  --kon_malkabul_tarih, datetime,>\n" +
                            "           ,'00000000-0000-0000-0000-000000000000'  --kon_sip_uid, uniqueidentifier,>\n" +
                            "           ,0  --kon_islemgoren, float,>\n" +
                            "           ,'00000000-0000-0000-0000-000000000000'  --kon_karkon_uid, uniqueidentifier,>\n" +
                            "           ,0  --kon_netagirlik, float,>\n" +
                            "           ,0  --kon_brutagirlik, float,>\n" +
                            "           ,0  --kon_rehinmiktari, float,>\n" +
                            "           ,0  --kon_rehinfiyati, float,>\n" +
                            "           ,0  --kon_miktar2, float,>\n" +
                            "           ,0  --kon_islemgoren2, float,>\n" +
                            "           ,0  --kon_sandikmiktari, float,>\n" +
                            "           ,0  --kon_sandikfiyati, float,>\n" +
                            "           ," + stokHar.getSth_adres_no() + "  --kon_sevk_adresno, smallint,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_stok_sormerk()) + "'  --kon_cari_srm_merkez, nvarchar(25),>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_stok_sormerk()) + "'  --kon_stok_srm_merkez, nvarchar(25),>\n" +
                            "           ,''  --kons_parti_kodu, nvarchar(25),>\n" +
                            "           ,0  --kons_lot_no, int,>\n" +
                            "           ,'" + sqlMetin(stokHar.getProjeKodu()) + "'  --kons_projekodu, nvarchar(25),>\n" +
                            "           ," + stokHar.getSth_stok_doviz_cinsi() + "  --kons_har_doviz_cinsi, tinyint,>\n" +
                            "           ,dbo.fn_KurBul(GETDATE(),2,1)  --kons_har_doviz_kuru, float,>\n" +
                            "           ,dbo.fn_KurBul(GETDATE(),2,1)  --kons_alt_doviz_kuru, float,>\n" +
                            "           , " + stokHar.getSth_stok_doviz_cinsi() + " --kons_stok_doviz_cinsi, tinyint,>\n" +
                            "           ,dbo.fn_KurBul(GETDATE(),2,1)  --kons_stok_doviz_kuru, float,>\n" +
                            "           ,0  --kons_odeme_op, int,>\n" +
                            "           ,1  --kons_birim_pntr, tinyint,>\n" +
                            "           ,0  --kons_tutar, float,>\n" +
                            "           ,0  --kons_isk_mas1, tinyint,>\n" +
                            "           ,1  --kons_isk_mas2, tinyint,>\n" +
                            "           ,1  --kons_isk_mas3, tinyint,>\n" +
                            "           ,1  --kons_isk_mas4, tinyint,>\n" +
                            "           ,1  --kons_isk_mas5, tinyint,>\n" +
                            "           ,1  --kons_isk_mas6, tinyint,>\n" +
                            "           ,1  --kons_isk_mas7, tinyint,>\n" +
                            "           ,1  --kons_isk_mas8, tinyint,>\n" +
                            "           ,1  --kons_isk_mas9, tinyint,>\n" +
                            "           ,1  --kons_isk_mas10, tinyint,>\n" +
                            "           ,0  --kons_sat_iskmas1, bit,>\n" +
                            "           ,0  --kons_sat_iskmas2, bit,>\n" +
                            "           ,0  --kons_sat_iskmas3, bit,>\n" +
                            "           ,0  --kons_sat_iskmas4, bit,>\n" +
                            "           ,0  --kons_sat_iskmas5, bit,>\n" +
                            "           ,0  --kons_sat_iskmas6, bit,>\n" +
                            "           ,0  --kons_sat_iskmas7, bit,>\n" +
                            "           ,0  --kons_sat_iskmas8, bit,>\n" +
                            "           ,0  --kons_sat_iskmas9, bit,>\n" +
                            "           ,0  --kons_sat_iskmas10, bit,>\n" +
                            "           ," + stokHar.getSth_iskonto1() + "  --kons_iskonto1, float,>\n" +
                            "           ," + stokHar.getSth_iskonto2() + "  --kons_iskonto2, float,>\n" +
                            "           ," + stokHar.getSth_iskonto3() + "  --kons_iskonto3, float,>\n" +
                            "           ," + stokHar.getSth_iskonto4() + "  --kons_iskonto4, float,>\n" +
                            "           ," + stokHar.getSth_iskonto5() + "  --kons_iskonto5, float,>\n" +
                            "           ," + stokHar.getSth_iskonto6() + "  --kons_iskonto6, float,>\n" +
                            "           ,0  --kons_masraf1, float,>\n" +
                            "           ,0  --kons_masraf2, float,>\n" +
                            "           ,0  --kons_masraf3, float,>\n" +
                            "           ,0  --kons_masraf4, float,>\n" +
                            "           ,0  --kons_vergi_pntr, tinyint,>\n" +
                            "           ,0  --kons_vergi, float,>\n" +
                            "           ,0  --kons_masraf_vergi_pntr, tinyint,>\n" +
                            "           ,0  --kons_masraf_vergi, float,>\n" +
                            "           ,0  --kons_vergisiz_fl, bit,>\n" +
                            "           ,0  --kons_otv_pntr, tinyint,>\n" +
                            "           ,0  --kons_otv_vergi, float,>\n" +
                            "           ,0  --kons_otvtutari, float,>\n" +
                            "           ,0  --kons_otvvergisiz_fl, bit,>\n" +
                            "           ,0  --kons_oiv_pntr, tinyint,>\n" +
                            "           ,0  --kons_oiv_vergi, float,>\n" +
                            "           ,0  --kons_oivvergisiz_fl, bit,>\n" +
                            "           ,0  --kons_fiyat_liste_no, int,>\n" +
                            "           ,0  --kon_cins, tinyint,>\n" +
                            "           ,0  --kon_evraktip, tinyint,>\n" +
                            "           ,''  --kon_gider_kodu, nvarchar(25),>\n" +
                            "           ,0  --kons_oivtutari, float,>\n" +
                            "           ,'00000000-0000-0000-0000-000000000000'  --kon_irs_uid, uniqueidentifier,>\n" +
                            "           ,'00000000-0000-0000-0000-000000000000'  --kon_yetkili_uid, uniqueidentifier,>\n" +
                            "           ,0  --kon_nakliyedeposu, int,>\n" +
                            "           ,0  --kon_nakliyedurumu, tinyint,>\n" +
                            "           ,''  --kon_kunye_no, nvarchar(50),>\n" +
                            "           ,0  --kon_eirs_senaryo, tinyint,>\n" +
                            "           ,0  --kon_eirs_tipi, tinyint,>\n" +
                            "           ,'1899-12-30 00:00:00.000'  --kon_teslim_tarihi, datetime,>\n" +
                            "           ,0  --kon_matbu_fl, bit,>\n" +
                            "\t\t   )";
        } else if (table.equals("PROFORMA_SIPARISLER")) {
            query =
                    "INSERT INTO [PROFORMA_SIPARISLER]\n" +
                            "           ([pro_Guid]\n" +
                            "           ,[pro_DBCno]\n" +
                            "           ,[pro_SpecRecNo]\n" +
                            "           ,[pro_iptal]\n" +
                            "           ,[pro_fileid]\n" +
                            "           ,[pro_hidden]\n" +
                            "           ,[pro_kilitli]\n" +
                            "           ,[pro_degisti]\n" +
                            "           ,[pro_checksum]\n" +
                            "           ,[pro_create_user]\n" +
                            "           ,[pro_create_date]\n" +
                            "           ,[pro_lastup_user]\n" +
                            "           ,[pro_lastup_date]\n" +
                            "           ,[pro_special1]\n" +
                            "           ,[pro_special2]\n" +
                            "           ,[pro_special3]\n" +
                            "           ,[pro_firmano]\n" +
                            "           ,[pro_subeno]\n" +
                            "           ,[pro_tarihi]\n" +
                            "           ,[pro_testarihi]\n" +
                            "           ,[pro_tipi]\n" +
                            "           ,[pro_cinsi]\n" +
                            "           ,[pro_evrakno_seri]\n" +
                            "           ,[pro_evrakno_sira]\n" +
                            "           ,[pro_satirno]\n" +
                            "           ,[pro_belge_no]\n" +
                            "           ,[pro_belge_tarihi]\n" +
                            "           ,[pro_saticikodu]\n" +
                            "           ,[pro_mustkodu]\n" +
                            "           ,[pro_stokkodu]\n" +
                            "           ,[pro_bfiyati]\n" +
                            "           ,[pro_miktar]\n" +
                            "           ,[pro_birim_pntr]\n" +
                            "           ,[pro_tesmiktari]\n" +
                            "           ,[pro_tutari]\n" +
                            "           ,[pro_iskonto1]\n" +
                            "           ,[pro_iskonto2]\n" +
                            "           ,[pro_iskonto3]\n" +
                            "           ,[pro_iskonto4]\n" +
                            "           ,[pro_iskonto5]\n" +
                            "           ,[pro_iskonto6]\n" +
                            "           ,[pro_masraf1]\n" +
                            "           ,[pro_masraf2]\n" +
                            "           ,[pro_masraf3]\n" +
                            "           ,[pro_masraf4]\n" +
                            "           ,[pro_vergipntr]\n" +
                            "           ,[pro_vergi]\n" +
                            "           ,[pro_masrafvergipntr]\n" +
                            "           ,[pro_masrafvergi]\n" +
                            "           ,[pro_opno]\n" +
                            "           ,[pro_aciklama]\n" +
                            "           ,[pro_aciklama2]\n" +
                            "           ,[pro_depono]\n" +
                            "           ,[pro_onaylayanKul_no]\n" +
                            "           ,[pro_vergisiz]\n" +
                            "           ,[pro_kapat]\n" +
                            "           ,[pro_promosyon_fl]\n" +
                            "           ,[pro_cari_sormerk]\n" +
                            "           ,[pro_stok_sormerk]\n" +
                            "           ,[pro_cari_grupno]\n" +
                            "           ,[pro_dovizcinsi]\n" +
                            "           ,[pro_dovizkuru]\n" +
                            "           ,[pro_altdovizkuru]\n" +
                            "           ,[pro_adresno]\n" +
                            "           ,[pro_teslimturu]\n" +
                            "           ,[pro_cagrilabilir_fl]\n" +
                            "           ,[pro_sip_uid]\n" +
                            "           ,[pro_isk_mas_1]\n" +
                            "           ,[pro_isk_mas_2]\n" +
                            "           ,[pro_isk_mas_3]\n" +
                            "           ,[pro_isk_mas_4]\n" +
                            "           ,[pro_isk_mas_5]\n" +
                            "           ,[pro_isk_mas_6]\n" +
                            "           ,[pro_isk_mas_7]\n" +
                            "           ,[pro_isk_mas_8]\n" +
                            "           ,[pro_isk_mas_9]\n" +
                            "           ,[pro_isk_mas_10]\n" +
                            "           ,[pro_sat_isk_mas1]\n" +
                            "           ,[pro_sat_isk_mas2]\n" +
                            "           ,[pro_sat_isk_mas3]\n" +
                            "           ,[pro_sat_isk_mas4]\n" +
                            "           ,[pro_sat_isk_mas5]\n" +
                            "           ,[pro_sat_isk_mas6]\n" +
                            "           ,[pro_sat_isk_mas7]\n" +
                            "           ,[pro_sat_isk_mas8]\n" +
                            "           ,[pro_sat_isk_mas9]\n" +
                            "           ,[pro_sat_isk_mas10]\n" +
                            "           ,[pro_Exp_Imp_Kodu]\n" +
                            "           ,[pro_karoani]\n" +
                            "           ,[pro_durumu]\n" +
                            "           ,[pro_stal_uid]\n" +
                            "           ,[pro_planlananmiktar]\n" +
                            "           ,[pro_teklif_uid]\n" +
                            "           ,[pro_parti_kodu]\n" +
                            "           ,[pro_lot_no]\n" +
                            "           ,[pro_projekodu]\n" +
                            "           ,[pro_fiyat_liste_no]\n" +
                            "           ,[pro_Otv_Pntr]\n" +
                            "           ,[pro_Otv_Vergi]\n" +
                            "           ,[pro_otvtutari]\n" +
                            "           ,[pro_OtvVergisiz_Fl]\n" +
                            "           ,[pro_paket_kod]\n" +
                            "           ,[pro_Rez_uid]\n" +
                            "           ,[pro_harekettipi]\n" +
                            "           ,[pro_yetkili_uid]\n" +
                            "           ,[pro_kapatmanedenkod]\n" +
                            "           ,[pro_gecerlilik_tarihi]\n" +
                            "           ,[pro_onodeme_evrak_tip]\n" +
                            "           ,[pro_onodeme_evrak_seri]\n" +
                            "           ,[pro_onodeme_evrak_sira]\n" +
                            "           ,[pro_rezervasyon_miktari]\n" +
                            "           ,[pro_rezerveden_teslim_edilen]\n" +
                            "           ,[pro_HareketGrupKodu1]\n" +
                            "           ,[pro_HareketGrupKodu2]\n" +
                            "           ,[pro_HareketGrupKodu3]\n" +
                            "           ,[pro_Olcu1]\n" +
                            "           ,[pro_Olcu2]\n" +
                            "           ,[pro_Olcu3]\n" +
                            "           ,[pro_Olcu4]\n" +
                            "           ,[pro_Olcu5]\n" +
                            "           ,[pro_FormulMiktarNo]\n" +
                            "           ,[pro_FormulMiktar]\n" +
                            "           ,[pro_satis_fiyat_doviz_cinsi]\n" +
                            "           ,[pro_satis_fiyat_doviz_kuru]\n" +
                            "           ,[pro_eticaret_kanal_kodu]\n" +
                            "           ,[pro_Tevkifat_turu]\n" +
                            "           ,[pro_otv_tevkifat_turu]\n" +
                            "           ,[pro_otv_tevkifat_tutari])\n" +
                            "     VALUES\n" +
                            "           ('" + sqlMetin(Guid) + "'  --pro_Guid, uniqueidentifier,>\n" +
                            "           ,0  --pro_DBCno, smallint,>\n" +
                            "           ,0  --pro_SpecRecNo, int,>\n" +
                            "           ,0  --pro_iptal, bit,>\n" +
                            "           ,22 --pro_fileid, smallint,>\n" +
                            "           ,0  --pro_hidden, bit,>\n" +
                            "           ,0  --pro_kilitli, bit,>\n" +
                            "           ,0  --pro_degisti, bit,>\n" +
                            "           ,0  --pro_checksum, int,>\n" +
                            "           ," + GlobalVariables.girisYapanKullaniciAdi + "  --pro_create_user, smallint,>\n" +
                            "           ,getdate()  --pro_create_date, datetime,>\n" +
                            "           ," + GlobalVariables.girisYapanKullaniciAdi + "  --pro_lastup_user, smallint,>\n" +
                            "           ,getdate()  --pro_lastup_date, datetime,>\n" +
                            "           ,'mbt'  --pro_special1, nvarchar(4),>\n" +
                            "           ,''  --pro_special2, nvarchar(4),>\n" +
                            "           ,''  --pro_special3, nvarchar(4),>\n" +
                            "           ,0  --pro_firmano, int,>\n" +
                            "           ,0  --pro_subeno, int,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_tarih()) + "'  --pro_tarihi, datetime,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_tarih()) + "'  --pro_testarihi, datetime,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_tip()) + "'  --pro_tipi, tinyint,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_cins()) + "'  --pro_cinsi, tinyint,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_evrakno_seri()) + "'  --pro_evrakno_seri, [dbo].[evrakseri_str],>\n" +
                            "           ," + stokHar.getSth_evrakno_sira() + "  --pro_evrakno_sira, int,>\n" +
                            "           ," + stokHar.getSth_satirno() + "  --pro_satirno, int,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_belgeno()) + "'  --pro_belge_no, [dbo].[belgeno_str],>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_belge_tarih()) + "'  --pro_belge_tarihi, datetime,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_plasiyer_kodu()) + "'  --pro_saticikodu, nvarchar(25),>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_cari_kodu()) + "'  --pro_mustkodu, nvarchar(25),>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_stok_kod()) + "'  --pro_stokkodu, nvarchar(25),>\n" +
                            "           ,dbo.fn_SatinAlmaSartiFiyati(GETDATE(),'" + sqlMetin(stokHar.getSth_stok_kod()) + "','" + sqlMetin(stokHar.getSth_cari_kodu()) + "'," + stokHar.getSth_cikis_depo_no() + ",NULL,NULL,1)  --pro_bfiyati, float,>\n" +
                            "           ," + stokHar.getSth_miktar() + "  --pro_miktar, float,>\n" +
                            "           ,1  --pro_birim_pntr, tinyint,>\n" +
                            "           ,0  --pro_tesmiktari, float,>\n" +
                            "           ,dbo.fn_SatinAlmaSartiFiyati(GETDATE(),'" + sqlMetin(stokHar.getSth_stok_kod()) + "','" + sqlMetin(stokHar.getSth_cari_kodu()) + "'," + stokHar.getSth_cikis_depo_no() + ",NULL,NULL,1)*" + stokHar.getSth_miktar() + "  --pro_tutari, float,>\n" +
                            "           ," + stokHar.getSth_iskonto1() + "  --pro_iskonto1, float,>\n" +
                            "           ," + stokHar.getSth_iskonto2() + "  --pro_iskonto2, float,>\n" +
                            "           ," + stokHar.getSth_iskonto3() + "  --pro_iskonto3, float,>\n" +
                            "           ," + stokHar.getSth_iskonto4() + "  --pro_iskonto4, float,>\n" +
                            "           ," + stokHar.getSth_iskonto5() + "  --pro_iskonto5, float,>\n" +
                            "           ," + stokHar.getSth_iskonto6() + "  --pro_iskonto6, float,>\n" +
                            "           ,0  --pro_masraf1, float,>\n" +
                            "           ,0  --pro_masraf2, float,>\n" +
                            "           ,0  --pro_masraf3, float,>\n" +
                            "           ,0  --pro_masraf4, float,>\n" +
                            "           ,0  --pro_vergipntr, tinyint,>\n" +
                            "           ,0  --pro_vergi, float,>\n" +
                            "           ,0  --pro_masrafvergipntr, tinyint,>\n" +
                            "           ,0  --pro_masrafvergi, float,>\n" +
                            "           ,0  --pro_opno, int,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_aciklama()) + "'  --pro_aciklama, nvarchar(50),>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_aciklama2()) + "'  --pro_aciklama2, nvarchar(50),>\n" +
                            "           ," + stokHar.getSth_cikis_depo_no() + "  --pro_depono, int,>\n" +
                            "           ,0  --pro_onaylayanKul_no, smallint,>\n" +
                            "           ,0  --pro_vergisiz, bit,>\n" +
                            "           ,0  --pro_kapat, bit,>\n" +
                            "           ,0  --pro_promosyon_fl, bit,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_stok_sormerk()) + "'  --pro_cari_sormerk, nvarchar(25),>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_stok_sormerk()) + "'  --pro_stok_sormerk, nvarchar(25),>\n" +
                            "           ,0  --pro_cari_grupno, tinyint,>\n" +
                            "           ," + stokHar.getSth_stok_doviz_cinsi() + "  --pro_dovizcinsi, tinyint,>\n" +
                            "           ,dbo.fn_KurBul(GETDATE(),2,1)  --pro_dovizkuru, float,>\n" +
                            "           ,dbo.fn_KurBul(GETDATE(),2,1)  --pro_altdovizkuru, float,>\n" +
                            "           ," + stokHar.getSth_adres_no() + "  --pro_adresno, int,>\n" +
                            "           ,''  --pro_teslimturu, nvarchar(4),>\n" +
                            "           ,0  --pro_cagrilabilir_fl, bit,>\n" +
                            "           ,'00000000-0000-0000-0000-000000000000'  --pro_sip_uid, uniqueidentifier,>\n" +
                            "           ,0  --pro_isk_mas_1, tinyint,>\n" +
                            "           ,1  --pro_isk_mas_2, tinyint,>\n" +
                            "           ,1  --pro_isk_mas_3, tinyint,>\n" +
                            "           ,1  --pro_isk_mas_4, tinyint,>\n" +
                            "           ,1  --pro_isk_mas_5, tinyint,>\n" +
                            "           ,1  --pro_isk_mas_6, tinyint,>\n" +
                            "           ,1  --pro_isk_mas_7, tinyint,>\n" +
                            "           ,1  --pro_isk_mas_8, tinyint,>\n" +
                            "           ,1  --pro_isk_mas_9, tinyint,>\n" +
                            "           ,1  --pro_isk_mas_10, tinyint,>\n" +
                            "           ,0  --pro_sat_isk_mas1, bit,>\n" +
                            "           ,0  --pro_sat_isk_mas2, bit,>\n" +
                            "           ,0  --pro_sat_isk_mas3, bit,>\n" +
                            "           ,0  --pro_sat_isk_mas4, bit,>\n" +
                            "           ,0  --pro_sat_isk_mas5, bit,>\n" +
                            "           ,0  --pro_sat_isk_mas6, bit,>\n" +
                            "           ,0  --pro_sat_isk_mas7, bit,>\n" +
                            "           ,0  --pro_sat_isk_mas8, bit,>\n" +
                            "           ,0  --pro_sat_isk_mas9, bit,>\n" +
                            "           ,0  --pro_sat_isk_mas10, bit,>\n" +
                            "           ,''  --pro_Exp_Imp_Kodu, nvarchar(25),>\n" +
                            "           ,0  --pro_karoani, float,>\n" +
                            "           ,0  --pro_durumu, tinyint,>\n" +
                            "           ,'00000000-0000-0000-0000-000000000000'  --pro_stal_uid, uniqueidentifier,>\n" +
                            "           ,0  --pro_planlananmiktar, float,>\n" +
                            "           ,'00000000-0000-0000-0000-000000000000'  --pro_teklif_uid, uniqueidentifier,>\n" +
                            "           ,''  --pro_parti_kodu, nvarchar(25),>\n" +
                            "           ,0  --pro_lot_no, int,>\n" +
                            "           ,'" + sqlMetin(stokHar.getProjeKodu()) + "'  --pro_projekodu, nvarchar(25),>\n" +
                            "           ,0  --pro_fiyat_liste_no, int,>\n" +
                            "           ,0  --pro_Otv_Pntr, tinyint,>\n" +
                            "           ,0  --pro_Otv_Vergi, float,>\n" +
                            "           ,0  --pro_otvtutari, float,>\n" +
                            "           ,0  --pro_OtvVergisiz_Fl, tinyint,>\n" +
                            "           ,''  --pro_paket_kod, nvarchar(25),>\n" +
                            "           ,'00000000-0000-0000-0000-000000000000'  --pro_Rez_uid, uniqueidentifier,>\n" +
                            "           ,0  --pro_harekettipi, tinyint,>\n" +
                            "           ,'00000000-0000-0000-0000-000000000000'  --pro_yetkili_uid, uniqueidentifier,>\n" +
                            "           ,''  --pro_kapatmanedenkod, nvarchar(25),>\n" +
                            "           ,'1899-12-30 00:00:00.000'  --pro_gecerlilik_tarihi, datetime,>\n" +
                            "           ,0  --pro_onodeme_evrak_tip, tinyint,>\n" +
                            "           ,''  --pro_onodeme_evrak_seri, [dbo].[evrakseri_str],>\n" +
                            "           ,0  --pro_onodeme_evrak_sira, int,>\n" +
                            "           ,0  --pro_rezervasyon_miktari, float,>\n" +
                            "           ,0  --pro_rezerveden_teslim_edilen, float,>\n" +
                            "           ,''  --pro_HareketGrupKodu1, nvarchar(25),>\n" +
                            "           ,''  --pro_HareketGrupKodu2, nvarchar(25),>\n" +
                            "           ,''  --pro_HareketGrupKodu3, nvarchar(25),>\n" +
                            "           ,0  --pro_Olcu1, float,>\n" +
                            "           ,0  --pro_Olcu2, float,>\n" +
                            "           ,0  --pro_Olcu3, float,>\n" +
                            "           ,0  --pro_Olcu4, float,>\n" +
                            "           ,0  --pro_Olcu5, float,>\n" +
                            "           ,0  --pro_FormulMiktarNo, tinyint,>\n" +
                            "           ,0  --pro_FormulMiktar, float,>\n" +
                            "           ,0  --pro_satis_fiyat_doviz_cinsi, tinyint,>\n" +
                            "           ,0  --pro_satis_fiyat_doviz_kuru, float,>\n" +
                            "           ,''  --pro_eticaret_kanal_kodu, nvarchar(25),>\n" +
                            "           ,0  --pro_Tevkifat_turu, tinyint,>\n" +
                            "           ,0  --pro_otv_tevkifat_turu, tinyint,>\n" +
                            "           ,0  --pro_otv_tevkifat_tutari, float,>\n" +
                            "\t\t   )";
        } else if (table.equals("DEPOLAR_ARASI_SIPARISLER")) {
            query =
                    "INSERT INTO [dbo].[DEPOLAR_ARASI_SIPARISLER]\n" +
                            "           ([ssip_Guid]\n" +
                            "           ,[ssip_DBCno]\n" +
                            "           ,[ssip_SpecRECno]\n" +
                            "           ,[ssip_iptal]\n" +
                            "           ,[ssip_fileid]\n" +
                            "           ,[ssip_hidden]\n" +
                            "           ,[ssip_kilitli]\n" +
                            "           ,[ssip_degisti]\n" +
                            "           ,[ssip_checksum]\n" +
                            "           ,[ssip_create_user]\n" +
                            "           ,[ssip_create_date]\n" +
                            "           ,[ssip_lastup_user]\n" +
                            "           ,[ssip_lastup_date]\n" +
                            "           ,[ssip_special1]\n" +
                            "           ,[ssip_special2]\n" +
                            "           ,[ssip_special3]\n" +
                            "           ,[ssip_firmano]\n" +
                            "           ,[ssip_subeno]\n" +
                            "           ,[ssip_tarih]\n" +
                            "           ,[ssip_teslim_tarih]\n" +
                            "           ,[ssip_evrakno_seri]\n" +
                            "           ,[ssip_evrakno_sira]\n" +
                            "           ,[ssip_satirno]\n" +
                            "           ,[ssip_belgeno]\n" +
                            "           ,[ssip_belge_tarih]\n" +
                            "           ,[ssip_stok_kod]\n" +
                            "           ,[ssip_miktar]\n" +
                            "           ,[ssip_b_fiyat]\n" +
                            "           ,[ssip_tutar]\n" +
                            "           ,[ssip_teslim_miktar]\n" +
                            "           ,[ssip_aciklama]\n" +
                            "           ,[ssip_girdepo]\n" +
                            "           ,[ssip_cikdepo]\n" +
                            "           ,[ssip_kapat_fl]\n" +
                            "           ,[ssip_birim_pntr]\n" +
                            "           ,[ssip_fiyat_liste_no]\n" +
                            "           ,[ssip_stal_uid]\n" +
                            "           ,[ssip_paket_kod]\n" +
                            "           ,[ssip_kapatmanedenkod]\n" +
                            "           ,[ssip_projekodu]\n" +
                            "           ,[ssip_sormerkezi]\n" +
                            "           ,[ssip_gecerlilik_tarihi]\n" +
                            "           ,[ssip_rezervasyon_miktari]\n" +
                            "           ,[ssip_rezerveden_teslim_edilen])\n" +
                            "     VALUES\n" +
                            "           ('" + sqlMetin(Guid) + "' --<ssip_Guid, uniqueidentifier,>\n" +
                            "           ,0 --<ssip_DBCno, smallint,>\n" +
                            "           ,0 --<ssip_SpecRECno, int,>\n" +
                            "           ,0 --<ssip_iptal, bit,>\n" +
                            "           ,86 --<ssip_fileid, smallint,>\n" +
                            "           ,0 --<ssip_hidden, bit,>\n" +
                            "           ,0 --<ssip_kilitli, bit,>\n" +
                            "           ,0 --<ssip_degisti, bit,>\n" +
                            "           ,0 --<ssip_checksum, int,>\n" +
                            "           ," + GlobalVariables.girisYapanKullaniciAdi + " --<ssip_create_user, smallint,>\n" +
                            "           ,getdate() --<ssip_create_date, datetime,>\n" +
                            "           ," + GlobalVariables.girisYapanKullaniciAdi + " --<ssip_lastup_user, smallint,>\n" +
                            "           ,getdate() --<ssip_lastup_date, datetime,>\n" +
                            "           ,'mbt' --<ssip_special1, nvarchar(4),>\n" +
                            "           ,'' --<ssip_special2, nvarchar(4),>\n" +
                            "           ,'' --<ssip_special3, nvarchar(4),>\n" +
                            "           ,0 --<ssip_firmano, int,>\n" +
                            "           ,0 --<ssip_subeno, int,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_tarih()) + "' --<ssip_tarih, datetime,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_tarih()) + "' --<ssip_teslim_tarih, datetime,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_evrakno_seri()) + "'  --<ssip_evrakno_seri, [dbo].[evrakseri_str],>\n" +
                            "           ," + stokHar.getSth_evrakno_sira() + "  --<ssip_evrakno_sira, int,>\n" +
                            "           ," + stokHar.getSth_satirno() + " --<ssip_satirno, int,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_belgeno()) + "' --<ssip_belgeno, [dbo].[belgeno_str],>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_belge_tarih()) + "'  --<ssip_belge_tarih, datetime,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_stok_kod()) + "'  --<ssip_stok_kod, nvarchar(25),>\n" +
                            "           ," + stokHar.getSth_miktar() + "  --<ssip_miktar, float,>\n" +
                            "           ,dbo.fn_SatinAlmaSartiFiyati(GETDATE(),'" + sqlMetin(stokHar.getSth_stok_kod()) + "','" + sqlMetin(stokHar.getSth_cari_kodu()) + "'," + stokHar.getSth_cikis_depo_no() + ",NULL,NULL,1)  --ssip_b_fiyat, float,>\n" +
                            "           ," + stokHar.getSth_miktar() + " *dbo.fn_SatinAlmaSartiFiyati(GETDATE(),'" + sqlMetin(stokHar.getSth_stok_kod()) + "','" + sqlMetin(stokHar.getSth_cari_kodu()) + "'," + stokHar.getSth_cikis_depo_no() + ",NULL,NULL,1)  --ssip_tutar, float,>\n" +
                            "           ,0 --<ssip_teslim_miktar, float,>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_aciklama()) + "' --<ssip_aciklama, nvarchar(50),>\n" +
                            "           ," + stokHar.getSth_giris_depo_no() + " --<ssip_girdepo, int,>\n" +
                            "           ," + stokHar.getSth_cikis_depo_no() + " --<ssip_cikdepo, int,>\n" +
                            "           ,0 --<ssip_kapat_fl, bit,>\n" +
                            "           ,1 --<ssip_birim_pntr, tinyint,>\n" +
                            "           ,0 --<ssip_fiyat_liste_no, int,>\n" +
                            "           ,'00000000-0000-0000-0000-000000000000' --<ssip_stal_uid, uniqueidentifier,>\n" +
                            "           ,'' --<ssip_paket_kod, nvarchar(25),>\n" +
                            "           ,'' --<ssip_kapatmanedenkod, nvarchar(25),>\n" +
                            "           ,'" + sqlMetin(stokHar.getProjeKodu()) + "' --<ssip_projekodu, nvarchar(25),>\n" +
                            "           ,'" + sqlMetin(stokHar.getSth_stok_sormerk()) + "' --<ssip_sormerkezi, nvarchar(25),>\n" +
                            "           ,'1899-12-30 00:00:00.000' --<ssip_gecerlilik_tarihi, datetime,>\n" +
                            "           ,0 --<ssip_rezervasyon_miktari, float,>\n" +
                            "           ,0 --<ssip_rezerveden_teslim_edilen, float,>\n" +
                            "\t\t   )";
        }
        if (table.equals("SIPARISLER")) {
            return SQLCalistirStaticProcedure(query);
        } else {
            return SQLCalistirStatic(query);
        }
    }

    public static boolean AndroidStokHarKaydetBoolean(Context context, StokHar stokHar) {

        String kayitSonucu = StokHarKaydetMSSQL(context, stokHar.getKullaniciAdi(), stokHar.getSifre(),
                                            stokHar.getSth_evrakno_seri(),stokHar.getSth_evrakno_sira(),
                                            stokHar.getSth_tarih(),stokHar.getSth_belgeno(),stokHar.getSth_satirno(),
                                            stokHar.getSth_belge_tarih(),stokHar.getSth_plasiyer_kodu(),stokHar.getSth_cari_kodu(),
                                            stokHar.getSth_stok_kod(),stokHar.getSth_b_fiyat(),stokHar.getSth_miktar(),
                                            stokHar.getSth_birim_pntr(),stokHar.getSth_tutar(),stokHar.getSth_iskonto1(),
                                            stokHar.getSth_iskonto2(), stokHar.getSth_iskonto3(), stokHar.getSth_iskonto4(),
                                            stokHar.getSth_iskonto5(), stokHar.getSth_iskonto6(),
                                            stokHar.getSth_vergi_pntr(), stokHar.getSth_vergi(), stokHar.getSth_aciklama(),
                                            stokHar.getSth_aciklama2(), stokHar.getSth_giris_depo_no(), stokHar.getSth_cikis_depo_no(),
                                            stokHar.getSth_doviz_kodu(), stokHar.getSth_stok_doviz_cinsi(), stokHar.getSth_stok_sormerk(),
                                            stokHar.getSth_adres_no(), stokHar.getSip_Guid(), stokHar.getSsip_Guid(),
                                            stokHar.getSth_parti_kodu(), stokHar.getSth_lot_no(), stokHar.getSth_disticaret_turu(),
                                            stokHar.getChHar_SeriNo(), stokHar.getMbtTakipNoAna(), stokHar.getMbtTakipNoDetay(),
                                            stokHar.getSth_tip(), stokHar.getSth_cins(), stokHar.getSth_evraktip(),
                                            stokHar.getSth_normal_iade(), stokHar.getSth_fileid(), stokHar.getSth_nakliyedeposu(),
                                            stokHar.getSth_nakliyedurumu(), stokHar.getBedenKodu(), stokHar.getBedenNumarasi(),
                                            stokHar.getBedenMiktar(), stokHar.getEvrakTipi(), stokHar.getGirisCikisTipi(),
                                            stokHar.getNormalIade(), stokHar.getProjeKodu(), stokHar.getAdresKodu(),
                                            stokHar.getHedefAdresKodu(), stokHar.getSth_exim_kodu(),
                                            stokHar.getOkutulanBarkod(), stokHar.getBarkodTek(), stokHar.getKoliNo(),
                                stokHar.getKoliAdi(), stokHar.getRampaKodu())[0];
        boolean sonuc = !(kayitSonucu.equals("") || kayitSonucu.equals("0") || kayitSonucu.equals("-1"));

        return sonuc;
    }

    public static boolean AndroidGenelKaydetmeAPI(StokHar stokHar, String depoKodu,
                                                   String rampaKodu){

        boolean sonuc = false;

        try {

            ApiService service = new ApiService();
            String _kullaniciAdi = GlobalVariables.girisYapanKullaniciAdi;
            String _sifre = GlobalVariables.girisYapanKullaniciSifre;

            sonuc = service.kaydetGenel(stokHar, depoKodu, rampaKodu);


        }
        catch (Exception e){
            e.printStackTrace();
        }

        return sonuc;

    }

    public static boolean AndroidSayimKaydetAPI(SayimTablosu sayimTablosu){

        boolean sonuc = false;

        try {

            ApiService service = new ApiService();
            String _kullaniciAdi = GlobalVariables.girisYapanKullaniciAdi;
            String _sifre = GlobalVariables.girisYapanKullaniciSifre;

            sonuc = service.kaydetSayim(_kullaniciAdi, _sifre, sayimTablosu);

        }
        catch (Exception e){
            e.printStackTrace();
        }

        return sonuc;

    }

    public static boolean AndroidSayimKaydet(Context context,
                                             SayimTablosu sayimTablosu) {

        UUID uuid = UUID.randomUUID();
        String uuidAsString = uuid.toString();
        String sql;


        sql = "declare @sym_Guid uniqueidentifier\n" +
              "declare @sym_Guid_yeni uniqueidentifier\n" +
              "declare @sto_kod nvarchar(50)\n" +
              "declare @sym_evrakno int\n" +
              "declare @sym_tarihi datetime\n" +
              "declare @sym_depono int\n" +
              "declare @sto_detaytakip int\n" +
              "declare @sym_miktar1 float\n" +
              "declare @partikodu nvarchar(50)\n" +
              "declare @lotno int\n" +
              "declare @serinumarasi nvarchar(50)\n" +
              "declare @gelenmiktar float\n" +
              "set @sto_kod='"+ sqlMetin(sayimTablosu.getSym_Stokkodu())+"'\n" +
              "set @sym_Guid_yeni='"+ uuidAsString +"'\n";

        sql += "set @partikodu='"+ sqlMetin(sayimTablosu.getSym_parti_kodu()) +"'\n" +
               "set @lotno="+ sayimTablosu.getSym_lot_no() +"\n" +
               "set @serinumarasi='"+ sqlMetin(sayimTablosu.getSym_serino()) +"'\n" +
               "set @sym_depono="+ sayimTablosu.getSym_depono() +"\n" +
               "set @sym_tarihi='"+ sqlMetin(sayimTablosu.getSym_tarihi()) +"'\n" +
               "set @sym_evrakno='"+ sqlMetin(sayimTablosu.getSym_evrakno()) +"'\n" +
               "set @gelenmiktar="+ sayimTablosu.getSym_miktar1() +"\n";

        sql += "\n" +
               "select @sto_detaytakip =sto_detay_takip from STOKLAR WITH(NOLOCK) WHERE sto_kod=@sto_kod\n" +
               "\n" +
               "if @sto_detaytakip=0 \n" +
               "select @sym_miktar1=ISNULL(SUM(sym_miktar1),0) from SAYIM_SONUCLARI WITH(NOLOCK) WHERE sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod\n" +
               "if @sto_detaytakip=1 or @sto_detaytakip=2\n" +
               "select @sym_miktar1=ISNULL(SUM(sym_miktar1),0) from SAYIM_SONUCLARI WITH(NOLOCK) WHERE sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod and sym_parti_kodu=@partikodu and sym_lot_no=@lotno\n" +
               "if @sto_detaytakip=3 \n" +
               "select @sym_miktar1=ISNULL(SUM(sym_miktar1),0) from SAYIM_SONUCLARI WITH(NOLOCK) WHERE sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod and sym_serino=@serinumarasi\n" +
               "\n" +
               "\n" +
               "if @sym_miktar1>0 and @sto_detaytakip=0 \n" +
               "select @sym_Guid = sym_Guid FROM SAYIM_SONUCLARI with(nolock) where sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod\n" +
               "if @sym_miktar1>0 and (@sto_detaytakip=1 or @sto_detaytakip=2)  \n" +
               "select @sym_Guid = sym_Guid FROM SAYIM_SONUCLARI with(nolock) where sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod and sym_parti_kodu=@partikodu and sym_lot_no=@lotno\n" +
               "if @sym_miktar1>0 and @sto_detaytakip=3 \n" +
               "select @sym_Guid = sym_Guid FROM SAYIM_SONUCLARI with(nolock) where sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod and sym_serino=@serinumarasi\n";

        sql += "if @sym_miktar1>0\n" +
               "BEGIN\n" +
               "set @sym_Guid_yeni =@sym_Guid\n" +
               "END\n";

        sql += "if @sym_miktar1=0\n" +
               "BEGIN\n" +
               " INSERT INTO [dbo].[SAYIM_SONUCLARI]\n" +
               "           ([sym_Guid]\n" +
               "           ,[sym_DBCno]\n" +
               "           ,[sym_SpecRECno]\n" +
               "           ,[sym_iptal]\n" +
               "           ,[sym_fileid]\n" +
               "           ,[sym_hidden]\n" +
               "           ,[sym_kilitli]\n" +
               "           ,[sym_degisti]\n" +
               "           ,[sym_checksum]\n" +
               "           ,[sym_create_user]\n" +
               "           ,[sym_create_date]\n" +
               "           ,[sym_lastup_user]\n" +
               "           ,[sym_lastup_date]\n" +
               "           ,[sym_special1]\n" +
               "           ,[sym_special2]\n" +
               "           ,[sym_special3]\n" +
               "           ,[sym_tarihi]\n" +
               "           ,[sym_depono]\n" +
               "           ,[sym_evrakno]\n" +
               "           ,[sym_satirno]\n" +
               "           ,[sym_Stokkodu]\n" +
               "           ,[sym_reyonkodu]\n" +
               "           ,[sym_koridorkodu]\n" +
               "           ,[sym_rafkodu]\n" +
               "           ,[sym_miktar1]\n" +
               "           ,[sym_miktar2]\n" +
               "           ,[sym_miktar3]\n" +
               "           ,[sym_miktar4]\n" +
               "           ,[sym_miktar5]\n" +
               "           ,[sym_birim_pntr]\n" +
               "           ,[sym_barkod]\n" +
               "           ,[sym_renkno]\n" +
               "           ,[sym_bedenno]\n" +
               "           ,[sym_parti_kodu]\n" +
               "           ,[sym_lot_no]\n" +
               "           ,[sym_serino])\n" +
               "     VALUES\n" +
               "           (@sym_Guid_yeni\n" +
               "           ,0\n" +
               "           ,0\n" +
               "           ,0\n" +
               "           ,28\n" +
               "           ,0\n" +
               "           ,0\n" +
               "           ,0\n" +
               "           ,0\n" +
               "           ,1\n" +
               "           ,GETDATE()\n" +
               "           ,1\n" +
               "           ,GETDATE()\n" +
               "           ,'MBT'\n" +
               "           ,'"+ sqlMetin(GlobalVariables.terminalNumarasi) +"'\n" +
               "           ,''\n" +
               "           ,'"+ sqlMetin(sayimTablosu.getSym_tarihi()) +"'\n" +
               "           ,"+ sayimTablosu.getSym_depono() +"\n" +
               "           ,"+ sayimTablosu.getSym_evrakno() +"\n" +
               "           ,"+ sayimTablosu.getSym_satirno() +"\n" +
               "           ,'"+ sqlMetin(sayimTablosu.getSym_Stokkodu()) +"'\n" +
               "           ,''\n" +
               "           ,''\n" +
               "           ,''\n" +
               "           ,"+ sayimTablosu.getSym_miktar1() +"\n" +
               "           ,"+ sayimTablosu.getSym_miktar2() +"\n" +
               "           ,"+ sayimTablosu.getSym_miktar3() +"\n" +
               "           ,"+ sayimTablosu.getSym_miktar4() +"\n" +
               "           ,"+ sayimTablosu.getSym_miktar5() +"\n" +
               "           ,"+ sayimTablosu.getSym_birimpntr() +"\n" +
               "           ,'"+ sqlMetin(sayimTablosu.getSym_barkod()) +"'\n" +
               "           ,"+ sayimTablosu.getSym_renkno() +"\n" +
               "           ,"+ sayimTablosu.getSym_bedenno() +"\n" +
               "           ,'"+ sqlMetin(sayimTablosu.getSym_parti_kodu()) +"'\n" +
               "           ,"+ sayimTablosu.getSym_lot_no() +"\n" +
               "           ,'"+ sqlMetin(sayimTablosu.getSym_serino()) +"'\n" +
               "\t\t   )\n" +
               "END\n" +
               "ELSE\n" +
               "IF @sym_miktar1>0\n" +
               "BEGIN\n" +
               "UPDATE SAYIM_SONUCLARI SET sym_miktar1=@sym_miktar1+@gelenmiktar where sym_Guid=@sym_Guid\n" +
               "END\n";

        boolean orjinalSonuc = SQLCalistirStatic(sql);

        if (orjinalSonuc){

            sql = "declare @sym_Guid uniqueidentifier\n" +
                  "declare @sym_Guid_yeni uniqueidentifier\n" +
                  "declare @sto_kod nvarchar(50)\n" +
                  "declare @sym_evrakno int\n" +
                  "declare @sym_tarihi datetime\n" +
                  "declare @sym_depono int\n" +
                  "declare @sto_detaytakip int\n" +
                  "declare @sym_miktar1 float\n" +
                  "declare @partikodu nvarchar(50)\n" +
                  "declare @lotno int\n" +
                  "declare @serinumarasi nvarchar(50)\n" +
                  "declare @gelenmiktar float\n" +
                  "set @sto_kod='"+ sqlMetin(sayimTablosu.getSym_Stokkodu())+"'\n" +
                  "set @sym_Guid_yeni='"+ uuidAsString +"'\n";

            sql += "set @partikodu='"+ sqlMetin(sayimTablosu.getSym_parti_kodu()) +"'\n" +
                   "set @lotno="+ sayimTablosu.getSym_lot_no() +"\n" +
                   "set @serinumarasi='"+ sqlMetin(sayimTablosu.getSym_serino()) +"'\n" +
                   "set @sym_depono="+ sayimTablosu.getSym_depono() +"\n" +
                   "set @sym_tarihi='"+ sqlMetin(sayimTablosu.getSym_tarihi()) +"'\n" +
                   "set @sym_evrakno='"+ sqlMetin(sayimTablosu.getSym_evrakno()) +"'\n" +
                   "set @gelenmiktar="+ sayimTablosu.getSym_miktar1() +"\n";

            sql += "select @sto_detaytakip =sto_detay_takip from STOKLAR WITH(NOLOCK) WHERE sto_kod=@sto_kod\n" +
                   "\n" +
                   "if @sto_detaytakip=0 \n" +
                   "select @sym_miktar1=ISNULL(SUM(sym_miktar1),0) from SAYIM_SONUCLARI WITH(NOLOCK) WHERE sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod\n" +
                   "if @sto_detaytakip=1 or @sto_detaytakip=2\n" +
                   "select @sym_miktar1=ISNULL(SUM(sym_miktar1),0) from SAYIM_SONUCLARI WITH(NOLOCK) WHERE sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod and sym_parti_kodu=@partikodu and sym_lot_no=@lotno\n" +
                   "if @sto_detaytakip=3 \n" +
                   "select @sym_miktar1=ISNULL(SUM(sym_miktar1),0) from SAYIM_SONUCLARI WITH(NOLOCK) WHERE sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod and sym_serino=@serinumarasi\n" +
                   "\n" +
                   "\n";

            sql += "if @sym_miktar1>0 and @sto_detaytakip=0 \n" +
                   "select @sym_Guid = sym_Guid FROM SAYIM_SONUCLARI with(nolock) where sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod\n" +
                   "if @sym_miktar1>0 and (@sto_detaytakip=1 or @sto_detaytakip=2)  \n" +
                   "select @sym_Guid = sym_Guid FROM SAYIM_SONUCLARI with(nolock) where sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod and sym_parti_kodu=@partikodu and sym_lot_no=@lotno\n" +
                   "if @sym_miktar1>0 and @sto_detaytakip=3 \n" +
                   "select @sym_Guid = sym_Guid FROM SAYIM_SONUCLARI with(nolock) where sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod and sym_serino=@serinumarasi\n";

            sql += "if @sym_miktar1>0\n" +
                   "BEGIN\n" +
                   "set @sym_Guid_yeni =@sym_Guid\n" +
                   "END\n";

            sql += "if @sym_miktar1>0\n" +
                   "BEGIN\n" +
                   "\n" +
                   "INSERT INTO [dbo].[MBTSAYIMLAR]\n" +
                   "           ([TERMINALNO]\n" +
                   "           ,[KULLANICIADI]\n" +
                   "           ,[EVRAKSERI]\n" +
                   "           ,[EVRAKSIRA]\n" +
                   "           ,[TARIH]\n" +
                   "           ,[KAYITZAMANI]\n" +
                   "           ,[GUNCELLEMEZAMANI]\n" +
                   "           ,[DEPONO]\n" +
                   "           ,[STOKKODU]\n" +
                   "           ,[PARTIKODU]\n" +
                   "           ,[LOTNO]\n" +
                   "           ,[SERINUMARASI]\n" +
                   "           ,[MIKTAR]\n" +
                   "           ,[SIRANO]\n" +
                   "           ,[BAGLISATIRID]\n" +
                   "           ,[ADRESKODU]\n" +
                   "           ,[OKUTULANBARKOD]\n" +
                   "           ,[TAKIPNOANA]\n" +
                   "           ,[TAKIPNO]\n" +
                   "           ,[EVRAKTIPI]\n" +
                   "           ,[GIRISCIKISTIPI]\n" +
                   "           ,[NORMALIADE]\n" +
                   "           ,[AKTIF]\n" +
                   "           ,[BEDENKODU]\n" +
                   "           ,[BEDENNUMARASI]\n" +
                   "           ,[ONAY]\n" +
                   "           ,[BARKODTEK]\n" +
                   "           ,[PALETNO])\n" +
                   "     VALUES\n" +
                   "           ('"+ sqlMetin(GlobalVariables.terminalNumarasi) +"'\n" +
                   "           ,'"+ sqlMetin(GlobalVariables.girisYapanKullaniciAdi) +"'\n" +
                   "           ,''\n" +
                   "           ,'"+ sqlMetin(sayimTablosu.getSym_evrakno()) +"'\n" +
                   "           ,'"+ sqlMetin(sayimTablosu.getSym_tarihi()) +"'\n" +
                   "           ,GETDATE()\n" +
                   "           ,GETDATE()\n" +
                   "           ,"+ sayimTablosu.getSym_depono() +"\n" +
                   "           ,'"+ sqlMetin(sayimTablosu.getSym_Stokkodu()) +"'\n" +
                   "           ,'"+ sqlMetin(sayimTablosu.getSym_parti_kodu()) +"'\n" +
                   "           ,"+ sayimTablosu.getSym_lot_no() +"\n" +
                   "           ,'"+ sqlMetin(sayimTablosu.getSym_serino()) +"'\n" +
                   "           ,"+ sayimTablosu.getSym_miktar1() +"\n" +
                   "           ,"+ sayimTablosu.getSym_satirno() +"\n" +
                   "           ,@sym_Guid\n" +
                   "           ,'"+ sqlMetin(sayimTablosu.getAdresKodu()) +"'\n" +
                   "           ,'"+ sqlMetin(sayimTablosu.getOkutulanBarkod()) +"'\n" +
                   "           ,'"+ sqlMetin(sayimTablosu.getMbtTakipNoAna()) +"'\n" +
                   "           ,'"+ sqlMetin(sayimTablosu.getTakipNo()) +"'\n" +
                   "           ,'SAYIM'\n" +
                   "           ,''\n" +
                   "           ,'NORMAL'\n" +
                   "           ,1\n" +
                   "           ,NULL\n" +
                   "           ,NULL\n" +
                   "           ,1\n" +
                   "           ,'"+ sqlMetin(sayimTablosu.getBarkodTek()) +"'\n" +
                   "           ,'0'\n" +
                   "\t\t   )\n" +
                   "END\n";

            orjinalSonuc = SQLCalistirStatic(sql);

        }

        return orjinalSonuc;
    }

    public static boolean AndroidSayimKaydet_Old(Context context,
                                             SayimTablosu sayimTablosu) {

        boolean sonuc = false;
        UUID uuid = UUID.randomUUID();
        String uuidAsString = uuid.toString();


                String sql = "INSERT INTO [dbo].[SAYIM_SONUCLARI]\n" +
                "           ([sym_Guid]\n" +
                "           ,[sym_DBCno]\n" +
                "           ,[sym_SpecRECno]\n" +
                "           ,[sym_iptal]\n" +
                "           ,[sym_fileid]\n" +
                "           ,[sym_hidden]\n" +
                "           ,[sym_kilitli]\n" +
                "           ,[sym_degisti]\n" +
                "           ,[sym_checksum]\n" +
                "           ,[sym_create_user]\n" +
                "           ,[sym_create_date]\n" +
                "           ,[sym_lastup_user]\n" +
                "           ,[sym_lastup_date]\n" +
                "           ,[sym_special1]\n" +
                "           ,[sym_special2]\n" +
                "           ,[sym_special3]\n" +
                "           ,[sym_tarihi]\n" +
                "           ,[sym_depono]\n" +
                "           ,[sym_evrakno]\n" +
                "           ,[sym_satirno]\n" +
                "           ,[sym_Stokkodu]\n" +
                "           ,[sym_reyonkodu]\n" +
                "           ,[sym_koridorkodu]\n" +
                "           ,[sym_rafkodu]\n" +
                "           ,[sym_miktar1]\n" +
                "           ,[sym_miktar2]\n" +
                "           ,[sym_miktar3]\n" +
                "           ,[sym_miktar4]\n" +
                "           ,[sym_miktar5]\n" +
                "           ,[sym_birim_pntr]\n" +
                "           ,[sym_barkod]\n" +
                "           ,[sym_renkno]\n" +
                "           ,[sym_bedenno]\n" +
                "           ,[sym_parti_kodu]\n" +
                "           ,[sym_lot_no]\n" +
                "           ,[sym_serino])\n" +
                "     VALUES\n" +
                "           ('"+ uuidAsString +"'\n" +
                "           ,0\n" +
                "           ,0\n" +
                "           ,0\n" +
                "           ,28\n" +
                "           ,0\n" +
                "           ,0\n" +
                "           ,0\n" +
                "           ,0\n" +
                "           ,"+ GlobalVariables.girisYapanKullaniciAdi +"\n" +
                "           ,GETDATE()\n" +
                "           ,"+ GlobalVariables.girisYapanKullaniciAdi +"\n" +
                "           ,GETDATE()\n" +
                "           ,'MBT'\n" +
                "           ,''\n" +
                "           ,''\n" +
                "           ,'"+ sayimTablosu.getSym_tarihi() +"'\n" +
                "           ,"+ sayimTablosu.getSym_depono() +"\n" +
                "           ,"+ sayimTablosu.getSym_evrakno() +"\n" +
                "           ,"+ sayimTablosu.getSym_satirno() +"\n" +
                "           ,'"+ sayimTablosu.getSym_Stokkodu() +"'\n" +
                "           ,''\n" +
                "           ,''\n" +
                "           ,''\n" +
                "           ,"+ sayimTablosu.getSym_miktar1() +"\n" +
                "           ,"+ sayimTablosu.getSym_miktar2() +"\n" +
                "           ,"+ sayimTablosu.getSym_miktar3() +"\n" +
                "           ,"+ sayimTablosu.getSym_miktar4() +"\n" +
                "           ,"+ sayimTablosu.getSym_miktar5() +"\n" +
                "           ,"+ sayimTablosu.getSym_birimpntr() +"\n" +
                "           ,'"+ sayimTablosu.getSym_barkod() +"'\n" +
                "           ,"+ sayimTablosu.getSym_renkno() +"\n" +
                "           ,"+ sayimTablosu.getSym_bedenno() +"\n" +
                "           ,'"+ sayimTablosu.getSym_parti_kodu() +"'\n" +
                "           ,"+ sayimTablosu.getSym_lot_no() +"\n" +
                "           ,'"+ sayimTablosu.getSym_serino() +"'\n" +
                "\t\t   )";

        sonuc = SQLCalistirStatic(sql);

        if (sonuc){


            sql = "INSERT INTO [dbo].[MBTSAYIMLAR]\n" +
                    "           ([TERMINALNO]\n" +
                    "           ,[KULLANICIADI]\n" +
                    "           ,[EVRAKSERI]\n" +
                    "           ,[EVRAKSIRA]\n" +
                    "           ,[TARIH]\n" +
                    "           ,[KAYITZAMANI]\n" +
                    "           ,[GUNCELLEMEZAMANI]\n" +
                    "           ,[DEPONO]\n" +
                    "           ,[STOKKODU]\n" +
                    "           ,[PARTIKODU]\n" +
                    "           ,[LOTNO]\n" +
                    "           ,[SERINUMARASI]\n" +
                    "           ,[MIKTAR]\n" +
                    "           ,[SIRANO]\n" +
                    "           ,[BAGLISATIRID]\n" +
                    "           ,[ADRESKODU]\n" +
                    "           ,[OKUTULANBARKOD]\n" +
                    "           ,[TAKIPNOANA]\n" +
                    "           ,[TAKIPNO]\n" +
                    "           ,[EVRAKTIPI]\n" +
                    "           ,[GIRISCIKISTIPI]\n" +
                    "           ,[NORMALIADE]\n" +
                    "           ,[AKTIF]\n" +
                    "           ,[BEDENKODU]\n" +
                    "           ,[BEDENNUMARASI]\n" +
                    "           ,[ONAY]\n" +
                    "           ,[BARKODTEK]\n" +
                    "           ,[PALETNO])\n" +
                    "     VALUES\n" +
                    "           ('"+ GlobalVariables.terminalNumarasi +"'\n" +
                    "           ,'"+ GlobalVariables.girisYapanKullaniciAdi +"'\n" +
                    "           ,''\n" +
                    "           ,'"+ sayimTablosu.getSym_evrakno() +"'\n" +
                    "           ,'"+ sayimTablosu.getSym_tarihi() +"'\n" +
                    "           ,GETDATE()\n" +
                    "           ,GETDATE()\n" +
                    "           ,"+ sayimTablosu.getSym_depono() +"\n" +
                    "           ,'"+ sayimTablosu.getSym_Stokkodu() +"'\n" +
                    "           ,'"+ sayimTablosu.getSym_parti_kodu() +"'\n" +
                    "           ,"+ sayimTablosu.getSym_lot_no() +"\n" +
                    "           ,'"+ sayimTablosu.getSym_serino() +"'\n" +
                    "           ,"+ sayimTablosu.getSym_miktar1() +"\n" +
                    "           ,"+ sayimTablosu.getSym_satirno() +"\n" +
                    "           ,'"+ uuidAsString +"'\n" +
                    "           ,'"+ sayimTablosu.getAdresKodu() +"'\n" + //adres kodu
                    "           ,'"+ sayimTablosu.getOkutulanBarkod() +"'\n" +
                    "           ,'"+ sayimTablosu.getMbtTakipNoAna() +"'\n" +
                    "           ,'"+ sayimTablosu.getTakipNo() +"'\n" +
                    "           ,'SAYIM'\n" +
                    "           ,''\n" +
                    "           ,'NORMAL'\n" +
                    "           ,1\n" +
                    "           ,NULL\n" +
                    "           ,NULL\n" +
                    "           ,1\n" +
                    "           ,'"+ sayimTablosu.getBarkodTek() +"'\n" +
                    "           ,'0'\n" +
                    "\t\t   )";

            sonuc = SQLCalistirStatic(sql);

        }



        return sonuc;
    }


    // ─────────────────────────────────────────────────────
    // 1. Android stok hareketi kaydı (StokHarKaydetMSSQL)
    // ─────────────────────────────────────────────────────
    public static String[] AndroidStokHarKaydet(Context context, StokHar stokHar) {
        return StokHarKaydetMSSQL( context, stokHar.getKullaniciAdi(), stokHar.getSifre(),
                stokHar.getSth_evrakno_seri(),
                stokHar.getSth_evrakno_sira(),
                stokHar.getSth_tarih(),
                stokHar.getSth_belgeno(),
                stokHar.getSth_satirno(),
                stokHar.getSth_belge_tarih(),
                stokHar.getSth_plasiyer_kodu(),
                stokHar.getSth_cari_kodu(),
                stokHar.getSth_stok_kod(),
                stokHar.getSth_b_fiyat(),
                stokHar.getSth_miktar(),
                stokHar.getSth_birim_pntr(),
                stokHar.getSth_tutar(),
                stokHar.getSth_iskonto1(),
                stokHar.getSth_iskonto2(),
                stokHar.getSth_iskonto3(),
                stokHar.getSth_iskonto4(),
                stokHar.getSth_iskonto5(),
                stokHar.getSth_iskonto6(),
                stokHar.getSth_vergi_pntr(),
                stokHar.getSth_vergi(),
                stokHar.getSth_aciklama(),
                stokHar.getSth_aciklama2(),
                stokHar.getSth_giris_depo_no(),
                stokHar.getSth_cikis_depo_no(),
                stokHar.getSth_doviz_kodu(),
                stokHar.getSth_stok_doviz_cinsi(),
                stokHar.getSth_stok_sormerk(),
                stokHar.getSth_adres_no(),
                stokHar.getSip_Guid(),
                stokHar.getSsip_Guid(),
                stokHar.getSth_parti_kodu(),
                stokHar.getSth_lot_no(),
                stokHar.getSth_disticaret_turu(),
                stokHar.getChHar_SeriNo(),
                stokHar.getMbtTakipNoAna(),
                stokHar.getMbtTakipNoDetay(),
                stokHar.getSth_tip(),
                stokHar.getSth_cins(),
                stokHar.getSth_evraktip(),
                stokHar.getSth_normal_iade(),
                stokHar.getSth_fileid(),
                stokHar.getSth_nakliyedeposu(),
                stokHar.getSth_nakliyedurumu(),

                stokHar.getBedenKodu(),//beden kodu
                stokHar.getBedenNumarasi(),
                stokHar.getBedenMiktar(),

                stokHar.getEvrakTipi(),// evrak Tipi
                stokHar.getGirisCikisTipi(),
                stokHar.getNormalIade(),
                stokHar.getProjeKodu(),
                stokHar.getAdresKodu(),
                stokHar.getHedefAdresKodu(),
                stokHar.getSth_exim_kodu(),
                stokHar.getOkutulanBarkod(),
                stokHar.getBarkodTek(),

                stokHar.getKoliNo(),
                stokHar.getKoliAdi(),
                stokHar.getRampaKodu()
        );

    }

    // ─────────────────────────────────────────────────────
    // 2. Android API tabanlı çağrı (V4) alternatifi
    // ─────────────────────────────────────────────────────
    public static String[] AndroidStokHarKaydetHizliAPI(StokHar stokHar) {
        ApiService ap = new ApiService();
        String[] sonuc = ap.kaydetStokHarV4(stokHar);

        if (sonuc != null) {
            String guid = sonuc[0];
            String lineNumber = sonuc[1];
            String hataMesaji = sonuc[2];

            Log.d("Sonuc", "GUID: " + guid + ", LineNumber: " + lineNumber + ", Hata Mesajı: " + hataMesaji);
        }
        return sonuc;
    }

    // ─────────────────────────────────────────────────────
    // 3. Android API tabanlı çağrı (V3) alternatifi
    // ─────────────────────────────────────────────────────
    public static String[] AndroidStokHarKaydetHizliAPIV3(StokHar stokHar) {
        ApiService ap = new ApiService();
        String[] sonuc = ap.kaydetStokHarV3(stokHar);

        if (sonuc != null) {
            String guid = sonuc[0];
            String lineNumber = sonuc[1];
            String hataMesaji = sonuc[2];

            Log.d("Sonuc", "GUID: " + guid + ", LineNumber: " + lineNumber + ", Hata Mesajı: " + hataMesaji);
        }
        return sonuc;
    }

    // ─────────────────────────────────────────────────────
    // 4. Android Hızlı SP (sp_MBT_SaveDispatchAndroidV4) çağrısı
    // ─────────────────────────────────────────────────────
    public static String[] AndroidStokHarKaydetHizli(Context context, StokHar stokHar) {
        return StokHarKaydetMSSQLHizli(context, stokHar.getKullaniciAdi(), stokHar.getSifre(),
                stokHar.getSth_evrakno_seri(),
                stokHar.getSth_evrakno_sira(),
                stokHar.getSth_tarih(),
                stokHar.getSth_belgeno(),
                stokHar.getSth_satirno(),
                stokHar.getSth_belge_tarih(),
                stokHar.getSth_plasiyer_kodu(),
                stokHar.getSth_cari_kodu(),
                stokHar.getSth_stok_kod(),
                stokHar.getSth_b_fiyat(),
                stokHar.getSth_miktar(),
                stokHar.getSth_birim_pntr(),
                stokHar.getSth_tutar(),
                stokHar.getSth_iskonto1(),
                stokHar.getSth_iskonto2(),
                stokHar.getSth_iskonto3(),
                stokHar.getSth_iskonto4(),
                stokHar.getSth_iskonto5(),
                stokHar.getSth_iskonto6(),
                stokHar.getSth_vergi_pntr(),
                stokHar.getSth_vergi(),
                stokHar.getSth_aciklama(),
                stokHar.getSth_aciklama2(),
                stokHar.getSth_giris_depo_no(),
                stokHar.getSth_cikis_depo_no(),
                stokHar.getSth_doviz_kodu(),
                stokHar.getSth_stok_doviz_cinsi(),
                stokHar.getSth_stok_sormerk(),
                stokHar.getSth_adres_no(),
                stokHar.getSip_Guid(),
                stokHar.getSsip_Guid(),
                stokHar.getSth_parti_kodu(),
                stokHar.getSth_lot_no(),
                stokHar.getSth_disticaret_turu(),
                stokHar.getChHar_SeriNo(),
                stokHar.getMbtTakipNoAna(),
                stokHar.getMbtTakipNoDetay(),
                stokHar.getSth_tip(),
                stokHar.getSth_cins(),
                stokHar.getSth_evraktip(),
                stokHar.getSth_normal_iade(),
                stokHar.getSth_fileid(),
                stokHar.getSth_nakliyedeposu(),
                stokHar.getSth_nakliyedurumu(),

                stokHar.getBedenKodu(),//beden kodu
                stokHar.getBedenNumarasi(),
                stokHar.getBedenMiktar(),

                stokHar.getEvrakTipi(),// evrak Tipi
                stokHar.getGirisCikisTipi(),
                stokHar.getNormalIade(),
                stokHar.getProjeKodu(),
                stokHar.getAdresKodu(),
                stokHar.getHedefAdresKodu(),
                stokHar.getSth_exim_kodu(),
                stokHar.getOkutulanBarkod(),
                stokHar.getBarkodTek(),

                stokHar.getKoliNo(),
                stokHar.getKoliAdi(),
                stokHar.getRampaKodu()
        );
    }

    // ─────────────────────────────────────────────────────
    // GÖVDE: sp_MBT_SaveDispatchAndroidV4 SP çağrısı
    // ─────────────────────────────────────────────────────
    public static String[] StokHarKaydetMSSQLHizli(
            Context context,
            String kullanici,
            String sifre,
            String evrakSeri,
            int evrakSira,
            String tarih,
            String belgeNo,
            int satirNo,
            String belgeTarihi,
            String plasiyerKodu,
            String cariKod,
            String stokKod,
            double birimFiyat,
            double miktar,
            int birimPointer,
            double tutar,
            double iskonto1,
            double iskonto2,
            double iskonto3,
            double iskonto4,
            double iskonto5,
            double iskonto6,
            double vergiPointer,
            double vergi,
            String aciklama,
            String aciklama2,
            int girisDepoNo,
            int cikisDepoNo,
            String dovCinsi,
            int stok_dovCinsi,
            String stok_sormerk,
            int adresNo,
            String sip_guid,
            String ssip_guid,
            String partiKodu,
            int lotNo,
            int disTiCaretTuru,
            String seriNo,
            String takipNoAna,
            String takipNoDetay,
            int hareketTipi,     // sth_tip
            int hareketCinsi,    // sth_cins
            int evrakTipi,       // sth_evraktip
            int normal_aden,
            int fileId,
            int nakliyeDeposu,
            int nakliyeDurumu,

            String bedenKodu, // beden kodu
            String bedenNumarasi,
            double bedenMiktar,

            String evrakTipi2,
            String girisCikis_tip,
            String normal_aden_string,
            String projeKodu,
            String sth_adres_kodu,

            String sth_hedefAnaKodu,
            String sth_exim_kodu,
            String okutulanBarkod,
            int barkodTek,

            int koliNo,
            String koliAdi,
            String rampaKodu
    ) {
        String sonuc = "-1";
        String HataMesaj = "ISLEM BAŞLAMADI";
        String LineNumber = "0";

        // SP çağrısını hazırlayalım; metin değerlerindeki tek tırnaklar kaçırılır
        String query = "DECLARE @return_value int,"
                + "@KeyFieldValue uniqueidentifier,"
                + "@LineNumber int,"
                + "@HataMesaji nvarchar(500)\r\n"
                + "EXEC @return_value = [dbo].[sp_MBT_SaveDispatchAndroidV4]\r\n"
                + "@sth_belgeno = N'" + String.valueOf(belgeNo).replace("'", "''") + "',\r\n";

        query += "@sth_evrakno_seri = N'" + String.valueOf(evrakSeri).replace("'", "''") + "',\r\n";
        query += "@sth_evrakno_sira = " + evrakSira + ",\r\n";
        query += "@sth_tarih = N'" + String.valueOf(tarih).replace("'", "''") + "',\r\n";
        query += "@sth_satirno = " + satirNo + ",\r\n";
        query += "@sth_belge_tarih = N'" + String.valueOf(belgeTarihi).replace("'", "''") + "',\r\n";
        query += "@sth_plasiyer_kodu = N'" + String.valueOf(plasiyerKodu).replace("'", "''") + "',\r\n";
        query += "@sth_cari_kodu = N'" + String.valueOf(cariKod).replace("'", "''") + "',\r\n";
        query += "@sth_stok_kod = N'" + String.valueOf(stokKod).replace("'", "''") + "',\r\n";
        query += "@sth_b_fiyat = " + birimFiyat + ",\r\n";
        query += "@sth_miktar = " + miktar + ",\r\n";
        query += "@sth_birim_pntr = " + birimPointer + ",\r\n";
        query += "@sth_tutar = " + tutar + ",\r\n";
        query += "@sth_iskonto1 = " + iskonto1 + ",\r\n";
        query += "@sth_iskonto2 = " + iskonto2 + ",\r\n";
        query += "@sth_iskonto3 = " + iskonto3 + ",\r\n";
        query += "@sth_iskonto4 = " + iskonto4 + ",\r\n";
        query += "@sth_iskonto5 = " + iskonto5 + ",\r\n";
        query += "@sth_iskonto6 = " + iskonto6 + ",\r\n";
        query += "@sth_vergi_pntr = " + vergiPointer + ",\r\n";
        query += "@sth_vergi = " + vergi + ",\r\n";
        query += "@sth_aciklama = N'" + String.valueOf(aciklama).replace("'", "''") + "',\r\n";
        query += "@sth_aciklama2 = N'" + String.valueOf(aciklama2).replace("'", "''") + "',\r\n";
        query += "@sth_giris_depo_no = " + girisDepoNo + ",\r\n";
        query += "@sth_cikis_depo_no = " + cikisDepoNo + ",\r\n";
        query += "@sth_doviz_kodu = N'" + String.valueOf(dovCinsi).replace("'", "''") + "',\r\n";
        query += "@sth_stok_doviz_cinsi = " + stok_dovCinsi + ",\r\n";
        query += "@sth_stok_sormerk = N'" + String.valueOf(stok_sormerk).replace("'", "''") + "',\r\n";
        query += "@sth_adres_no = " + adresNo + ",\r\n";
        query += "@sip_Guid = N'" + String.valueOf(sip_guid).replace("'", "''") + "',\r\n";
        query += "@ssip_Guid = N'" + String.valueOf(ssip_guid).replace("'", "''") + "',\r\n";
        query += "@sth_parti_kodu = N'" + String.valueOf(partiKodu).replace("'", "''") + "',\r\n";
        query += "@sth_lot_no = " + lotNo + ",\r\n";
        query += "@sth_disticaret_turu = " + disTiCaretTuru + ",\r\n";
        query += "@ChHar_SeriNo = N'" + String.valueOf(seriNo).replace("'", "''") + "',\r\n";
        query += "@MbtTakipNoAna = N'" + String.valueOf(takipNoAna).replace("'", "''") + "',\r\n";
        query += "@MbtTakipNoDetay = N'" + String.valueOf(takipNoDetay).replace("'", "''") + "',\r\n";
        query += "@sth_tip = " + hareketTipi + ",\r\n";
        query += "@sth_cins = " + hareketCinsi + ",\r\n";
        query += "@sth_evraktip = " + evrakTipi + ",\r\n";
        query += "@sth_normal_iade = " + normal_aden + ",\r\n";
        query += "@sth_nakliyedeposu = " + nakliyeDeposu + ",\r\n";
        query += "@sth_fileid = " + fileId + ",\r\n";
        query += "@sth_nakliyedurumu = " + nakliyeDurumu + ",\r\n";
        query += "@sth_create_user = " + kullanici + ",\r\n";

        query += "@sth_proje_kodu = N'" + String.valueOf(projeKodu).replace("'", "''") + "',\r\n";
        query += "@sth_exim_kodu = N'" + String.valueOf(sth_exim_kodu).replace("'", "''") + "',\r\n";
        query += "@adresKodu = N'" + String.valueOf(sth_adres_kodu).replace("'", "''") + "',\r\n";
        query += "@hedefAdresKodu = N'" + String.valueOf(sth_hedefAnaKodu).replace("'", "''") + "',\r\n";

        query += "@evrakTipi = N'" + String.valueOf(evrakTipi2).replace("'", "''") + "',\r\n";
        query += "@girisCikisTipi = N'" + String.valueOf(girisCikis_tip).replace("'", "''") + "',\r\n";
        query += "@normalIade = N'" + String.valueOf(normal_aden_string).replace("'", "''") + "',\r\n";
        query += "@okutulanBarkod = N'" + String.valueOf(okutulanBarkod).replace("'", "''") + "',\r\n";

        query += "@barkodTek = N'" + barkodTek + "',\r\n";
        query += "@koliNo = " + koliNo + ",\r\n";
        query += "@koliAdi = N'" + String.valueOf(koliAdi).replace("'", "''") + "',\r\n";
        query += "@rampaKodu = N'" + String.valueOf(rampaKodu).replace("'", "''") + "',\r\n";
        //Terminal numarasını ekliyoruz.
        query += "@terminalNumarasi = N'" + String.valueOf(GlobalVariables.terminalNumarasi).replace("'", "''") + "',\r\n";

        query += "@KeyFieldValue = @KeyFieldValue OUTPUT,\r\n";
        query += "@LineNumber = @LineNumber OUTPUT,";
        query += "@HataMesaji = @HataMesaji OUTPUT\r\n";

        try {
            Connection con = SQLConnectionHelper.getConnection();
            Statement stmt = con.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            // Sonuçları al
            if (rs.next()) {
                sonuc = rs.getString("KeyFieldValue");   // GUID
                LineNumber = rs.getString("LineNumber");
                HataMesaj = rs.getString("HataMesaji");
            } else {
                sonuc = "";
                LineNumber = "0";
                HataMesaj = "";
            }

            rs.close();
            stmt.close();

        } catch (Exception e) {
            // Hata durumunda GUID boş, satır numarası 0 döner
            sonuc = "";
            LineNumber = "0";
            HataMesaj = e.getMessage().toString();
            Log.e("StokHarKaydetMSSQL_P1", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }

        // Sonuçları döndür
        return new String[]{sonuc, LineNumber, HataMesaj};
    }




    /**
     * Saves one stock movement line, either by inserting it through the stored procedure or by
     * merging it into a matching line already written. Returns {guid, line number, status}. Index
     * 0 is "", "0" or "-1" when no line was saved.
     */
    public static String[] StokHarKaydetMSSQL(Context ctx,String pKullaniciKodu, String pTerminalNumarasi, String pSth_evrakno_seri, int pSth_evrakno_sira, String pSth_tarih, String pSth_belgeno, int pSth_satirno, String pSth_belge_tarih, String pSth_plasiyer_kodu, String pSth_cari_kodu, String pSth_stok_kod, double pSth_b_fiyat, double pSth_miktar, int pSth_birim_pntr, double pSth_tutar, double pSth_iskonto1, double pSth_iskonto2, double pSth_iskonto3, double pSth_iskonto4, double pSth_iskonto5, double pSth_iskonto6, double pSth_vergi_pntr, double pSth_vergi, String pSth_aciklama, String pSth_aciklama2, int pSth_giris_depo_no, int pSth_cikis_depo_no, String pSth_doviz_kodu, int pSth_stok_doviz_cinsi, String pSth_stok_sormerk, int pSth_adres_no, String pSip_Guid, String pSsip_Guid, String pSth_parti_kodu, int pSth_lot_no, int pSth_disticaret_turu, String pChHar_SeriNo, String pMbtTakipNoAna, String pMbtTakipNoDetay, int pSth_tip, int pSth_cins, int pSth_evraktip, int pSth_normal_iade, int pSth_fileid, int pSth_nakliyedeposu, int pSth_nakliyedurumu, String pPYerlesimAlan1, String pPYerlesimAlan2, double pPYerlesimMiktar, String pYerlesimAlan1, String pYerlesimAlan2, String pYerlesimAlan3, String pProjeKodu, String pYerlesimKodu1, String pYerlesimKodu2, String pEximKodu, String pYerlesimKodu3, int pYerlesimTipi1, int pYerlesimTipi2, String pHedefAlan1, String pHedefAlan2) {

        String sth_belgeno=pSth_belgeno;
        String sth_evrakno_seri=pSth_evrakno_seri;
        String sth_tarih=pSth_tarih;
        String sth_belge_tarih=pSth_belge_tarih;
        String sth_plasiyer_kodu=pSth_plasiyer_kodu;
        String sth_cari_kodu=pSth_cari_kodu;
        String sth_stok_kod=pSth_stok_kod;
        String sth_aciklama=pSth_aciklama;
        String sth_aciklama2=pSth_aciklama2;
        String sth_doviz_kodu=pSth_doviz_kodu;
        int sth_evrakno_sira=pSth_evrakno_sira;
        double Sth_b_fiyat=pSth_b_fiyat;
        double Sth_miktar=pSth_miktar;
        double Sth_tutar=pSth_tutar;
        double Sth_iskonto1=pSth_iskonto1;
        double Sth_iskonto2=pSth_iskonto2;
        double Sth_iskonto3=pSth_iskonto3;
        double Sth_iskonto4=pSth_iskonto4;
        double Sth_iskonto5=pSth_iskonto5;
        double Sth_iskonto6=pSth_iskonto6;
        double Sth_vergi=pSth_vergi;
        int Sth_birim_pntr=pSth_birim_pntr;
        int Sth_giris_depo_no=pSth_giris_depo_no;
        int Sth_cikis_depo_no=pSth_cikis_depo_no;
        int Sth_stok_doviz_cinsi=pSth_stok_doviz_cinsi;
        int Sth_adres_no=pSth_adres_no;

        String Sth_stok_sormerk=pSth_stok_sormerk;
        double Sth_vergi_pntr=pSth_vergi_pntr;
        int sth_satirno=pSth_satirno;


        int sth_tip=pSth_tip;
        int sth_cins=pSth_cins;
        int sth_evraktip=pSth_evraktip;
        int sth_normal_iade=pSth_normal_iade;
        int sth_fileid=pSth_fileid;
        int sth_nakliyedeposu=pSth_nakliyedeposu;
        int sth_nakliyedurumu=pSth_nakliyedurumu;


        String sth_proje_kodu=pProjeKodu;
        String sth_exim_kodu=pEximKodu;
        String sth_parti_kodu=pSth_parti_kodu;
        int sth_lot_no=pSth_lot_no;

        int sth_disticaret_turu=pSth_disticaret_turu;
        String ChHar_SeriNo=pChHar_SeriNo;
        String MbtTakipNoAna=pMbtTakipNoAna;
        String MbtTakipNoDetay=pMbtTakipNoDetay;
        String Sth_Guid="";



        String SQL = "";

        try {

            // This default is returned unchanged when the insert returns no row. Its "-1" in index
            // 0 makes the follow-up block at the end skip.
            String[] ResultSthReturnValue = {"-1", "-1","ISLEM YAPILMADI"};

            // Numbers are written into the SQL text with Java's default formatting, for example
            // 12.5 or 1.0E7. Strings go in as "?" parameters instead.
            SQL="DECLARE @return_value int,"+
                    "@KeyFieldValue uniqueidentifier,"+
                    "@LineNumber int"+"\r\n";
            SQL=SQL+"EXEC @return_value = [dbo].[sp_MBT_SaveDispatchAndroidV3]"+"\r\n";
            SQL=SQL+"@sth_belgeno = ?,"+"\r\n";
            SQL=SQL+"@sth_evrakno_seri = ?,"+"\r\n";
            SQL=SQL+"@sth_evrakno_sira = " + sth_evrakno_sira + ","+"\r\n";
            SQL=SQL+"@sth_tarih = ?,"+"\r\n";
            SQL=SQL+"@sth_satirno = " + sth_satirno + ","+"\r\n";
            SQL=SQL+"@sth_belge_tarih = ?,"+"\r\n";
            SQL=SQL+"@sth_plasiyer_kodu = ?,"+"\r\n";
            SQL=SQL+"@sth_cari_kodu = ?,"+"\r\n";
            SQL=SQL+"@sth_stok_kod = ?,"+"\r\n";
            SQL=SQL+"@sth_b_fiyat = " + Sth_b_fiyat + ","+"\r\n";
            SQL=SQL+"@sth_miktar = " + Sth_miktar + ","+"\r\n";
            SQL=SQL+"@sth_birim_pntr = " + Sth_birim_pntr + ","+"\r\n";
            SQL=SQL+"@sth_tutar = " + Sth_tutar + ","+"\r\n";
            SQL=SQL+"@sth_iskonto1 = " + Sth_iskonto1 + ","+"\r\n";
            SQL=SQL+"@sth_iskonto2 = " + Sth_iskonto2 + ","+"\r\n";
            SQL=SQL+"@sth_iskonto3 = " + Sth_iskonto3 + ","+"\r\n";
            SQL=SQL+"@sth_iskonto4 = " + Sth_iskonto4 + ","+"\r\n";
            SQL=SQL+"@sth_iskonto5 = " + Sth_iskonto5 + ","+"\r\n";
            SQL=SQL+"@sth_iskonto6 = " + Sth_iskonto6 + ","+"\r\n";
            SQL=SQL+"@sth_vergi_pntr = " + Sth_vergi_pntr + ","+"\r\n";
            SQL=SQL+"@sth_vergi = " + Sth_vergi + ","+"\r\n";
            SQL=SQL+"@sth_aciklama = ?,"+"\r\n";
            SQL=SQL+"@sth_aciklama2 = ?,"+"\r\n";
            SQL=SQL+"@sth_giris_depo_no = " + Sth_giris_depo_no + ","+"\r\n";
            SQL=SQL+"@sth_cikis_depo_no = " + Sth_cikis_depo_no + ","+"\r\n";
            SQL=SQL+"@sth_doviz_kodu = ?,"+"\r\n";
            SQL=SQL+"@sth_stok_doviz_cinsi = " + Sth_stok_doviz_cinsi + ","+"\r\n";
            SQL=SQL+"@sth_stok_sormerk = ?,"+"\r\n";
            SQL=SQL+"@sth_adres_no = " + Sth_adres_no + ","+"\r\n";

            SQL=SQL+"@sip_Guid = ?,"+"\r\n";
            SQL=SQL+"@ssip_Guid = ?," +"\r\n";

            SQL=SQL+"@sth_parti_kodu = ?,"+"\r\n";
            SQL=SQL+"@sth_lot_no = " + sth_lot_no + ","+"\r\n";
            SQL=SQL+"@sth_disticaret_turu = " + sth_disticaret_turu + ","+"\r\n";
            SQL=SQL+"@ChHar_SeriNo = ?,"+"\r\n";
            SQL=SQL+"@MbtTakipNoAna = ?,"+"\r\n";
            SQL=SQL+"@MbtTakipNoDetay = ?,"+"\r\n";


            SQL=SQL+"@sth_tip = " + sth_tip + ","+"\r\n";
            SQL=SQL+"@sth_cins = " + sth_cins  + ","+"\r\n";
            SQL=SQL+"@sth_evraktip = " + sth_evraktip  + ","+"\r\n";
            SQL=SQL+"@sth_normal_iade = " + sth_normal_iade  + ","+"\r\n";
            SQL=SQL+"@sth_nakliyedeposu = " + sth_nakliyedeposu  + ","+"\r\n";
            SQL=SQL+"@sth_fileid = " + sth_fileid  + ","+"\r\n";
            SQL=SQL+"@sth_nakliyedurumu = " + sth_nakliyedurumu+ ","+"\r\n";

            SQL=SQL+"@sth_create_user = ?,"+"\r\n";

            SQL=SQL+"@sth_proje_kodu = ?,"+"\r\n";
            SQL=SQL+"@sth_exim_kodu = ?,"+"\r\n";

            SQL=SQL+"@KeyFieldValue = @KeyFieldValue OUTPUT," +"\r\n";
            SQL=SQL+"@LineNumber = @LineNumber OUTPUT";

            // The order and count here must match the 20 "?" placeholders in SQL above, from
            // sth_belgeno down to sth_exim_kodu. The values are captured at this point, so
            // reassigning a variable afterwards does not change what gets bound.
            String[] spParametreleri = {sth_belgeno, sth_evrakno_seri, sth_tarih, sth_belge_tarih, sth_plasiyer_kodu, sth_cari_kodu, sth_stok_kod, sth_aciklama, sth_aciklama2, sth_doviz_kodu, Sth_stok_sormerk, pSip_Guid, pSsip_Guid, sth_parti_kodu, ChHar_SeriNo, MbtTakipNoAna, MbtTakipNoDetay, pKullaniciKodu, sth_proje_kodu, sth_exim_kodu};

            // The caller may send "0" for "no order". It is mapped to the zero GUID, which every
            // later check compares against.
            if(pSip_Guid.equals("0"))
            {
                pSip_Guid="00000000-0000-0000-0000-000000000000";
            }

            if(pSsip_Guid.equals("0"))
            {
                pSsip_Guid="00000000-0000-0000-0000-000000000000";
            }

            //eğer siparişe bağlı ise serino ve miktar yoksa siparişten gelen stokları eşleştirir yoksa ekler

            if(!pSip_Guid.equals("00000000-0000-0000-0000-000000000000") && pSsip_Guid.equals("00000000-0000-0000-0000-000000000000"))  //Siparişe bağlı
            {
                Sth_Guid=stokHareketleriAktarilmismi(ctx,sth_evraktip,sth_evrakno_seri,sth_evrakno_sira,sth_parti_kodu,sth_stok_kod,sth_satirno,Sth_cikis_depo_no,sth_lot_no,pSip_Guid);
            }
            else if(!pSsip_Guid.equals("00000000-0000-0000-0000-000000000000") && pSip_Guid.equals("00000000-0000-0000-0000-000000000000"))
            {
                Sth_Guid=stokHareketleriAktarilmismi(ctx,sth_evraktip,sth_evrakno_seri,sth_evrakno_sira,sth_parti_kodu,sth_stok_kod,sth_satirno,Sth_cikis_depo_no,sth_lot_no,pSsip_Guid);
            }
            else
            {
                Sth_Guid=stokHareketleriAktarilmismi(ctx,sth_evraktip,sth_evrakno_seri,sth_evrakno_sira,sth_parti_kodu,sth_stok_kod,sth_satirno,Sth_cikis_depo_no,sth_lot_no);
            }

            // "0" from the lookup means no matching line exists yet, so a new one is inserted. Any
            // other value is the GUID of the line to merge into.
            if(Sth_Guid.equals("0"))
            {
                String KeyValue="";
                String sthSatirNo="0";
                try {
                    PreparedStatement sthConnection = SQLConnectionHelper.getConnection().prepareStatement(SQL);
                    sthConnection.setQueryTimeout(30);
                    parametreleriBagla(sthConnection, spParametreleri);
                    ResultSet rsXX1  = sthConnection.executeQuery();
                    // The procedure's OUTPUT values are read from a result row. If no row comes
                    // back, KeyValue stays "" and the default result is kept.
                    if (rsXX1.next()) {
                        KeyValue=rsXX1.getString("KeyFieldValue");
                        sthSatirNo=rsXX1.getString("LineNumber");
                    }
                    rsXX1.close();
                    sthConnection.close();
                } catch (SQLException e) {
                    Log.e("StokHarKaydetMSSQL", "SQL Error - SQLState: " + e.getSQLState() + ", ErrorCode: " + e.getErrorCode() + ", Message: " + e.getMessage());
                    Log.e("StokHarKaydetMSSQL", "Failed stored procedure call for sth_stok_kod: " + sth_stok_kod);
                    KeyValue="";
                    sthSatirNo="0";
                } catch (Exception e) {
                    Log.e("StokHarKaydetMSSQL", "General Error: " + e.getClass().getName() + " - " + e.getMessage());
                    Log.e("StokHarKaydetMSSQL", "Failed stored procedure call for sth_stok_kod: " + sth_stok_kod);
                    KeyValue="";
                    sthSatirNo="0";
                } finally {
                    SQLConnectionHelper.closeConnection();
                }

                // The user stamps, the extra transfer-order record and the weights are written
                // only after the procedure returned a key.
                if(!KeyValue.equals("")){
                    ResultSthReturnValue[0]=KeyValue;
                    ResultSthReturnValue[1]=sthSatirNo.toString();
                    ResultSthReturnValue[2]="BASARILI";

                    if(!pSsip_Guid.equals("00000000-0000-0000-0000-000000000000"))
                    {
                        stokHareketleriEkKaydet(ctx,KeyValue,pSsip_Guid);
                    }
                    String isemrigiderEkle="";
                    String isemrigiderkodu="";
                    // The expense code is added only when the parameter has a value. The parameter
                    // list below must then carry four values instead of three.
                    if(sth_tip==1 && sth_cins==4)    //Firece Çıkışı
                    {
                        isemrigiderkodu=new MikroIslemleri().ParametreOku("FIRECIKISIGIDERKODU", -1);
                        if(!isemrigiderkodu.equals("")) {
                            isemrigiderEkle=",sth_isemri_gider_kodu=?";
                        }
                    }
                    String SQLX="UPDATE STOK_HAREKETLERI SET sth_create_user=?,sth_create_date=Getdate(),sth_lastup_user=?,sth_lastup_date=GetDate(),sth_ismerkezi_kodu='',sth_fis_tarihi='1899-12-30 00:00:00.000'"+isemrigiderEkle+" WHERE sth_Guid=?";
                    if(isemrigiderEkle.equals("")) {
                        parametreliCalistir(SQLX, pKullaniciKodu, pKullaniciKodu, ResultSthReturnValue[0]);
                    } else {
                        parametreliCalistir(SQLX, pKullaniciKodu, pKullaniciKodu, isemrigiderkodu, ResultSthReturnValue[0]);
                    }

                    // Weights come from the unit-1 figures in STOKLAR. For example, weight 2, tare
                    // 0.5 and quantity 10 give net 20 and gross 25.
                    SQLX="UPDATE STOK_HAREKETLERI SET sth_netagirlik=sto_birim1_agirlik*sth_miktar,sth_brutagirlik=(sto_birim1_dara+sto_birim1_agirlik)*sth_miktar from STOKLAR S WHERE S.sto_kod=sth_stok_kod and sth_cins="+sth_cins+" AND sth_tip="+sth_tip+" and sth_Guid=?";
                    parametreliCalistir(SQLX, ResultSthReturnValue[0]);
                }
            }
            else
            {
                // These stay 0 if the existing line cannot be read.
                double sth_Onceki_satir_tutar=0;
                double sth_Onceki_satir_miktar=0;

                double sth_Onceki_satir_iskonto1=0;
                double sth_Onceki_satir_iskonto2=0;
                double sth_Onceki_satir_iskonto3=0;
                double sth_Onceki_satir_iskonto4=0;
                double sth_Onceki_satir_iskonto5=0;
                double sth_Onceki_satir_iskonto6=0;

                //************siparış eklenmişse öncekileri gruplar yeri yoksa ekler ****************
                try {
                    PreparedStatement sthConnection = SQLConnectionHelper.getConnection().prepareStatement("SELECT TOP 1 * FROM STOK_HAREKETLERI  WITH (NOLOCK) WHERE sth_Guid=?");
                    sthConnection.setQueryTimeout(30);  // set timeout to 30 sec.
                    parametreleriBagla(sthConnection, Sth_Guid);
                    ResultSet rsXX1  = sthConnection.executeQuery();

                    if (rsXX1.next()) {
                        sth_Onceki_satir_miktar=rsXX1.getDouble("sth_miktar");
                        sth_Onceki_satir_tutar=rsXX1.getDouble("sth_tutar");
                        sth_Onceki_satir_iskonto1=rsXX1.getDouble("sth_iskonto1");
                        sth_Onceki_satir_iskonto2=rsXX1.getDouble("sth_iskonto2");
                        sth_Onceki_satir_iskonto3=rsXX1.getDouble("sth_iskonto3");
                        sth_Onceki_satir_iskonto4=rsXX1.getDouble("sth_iskonto4");
                        sth_Onceki_satir_iskonto5=rsXX1.getDouble("sth_iskonto5");
                        sth_Onceki_satir_iskonto6=rsXX1.getDouble("sth_iskonto6");
                    }

                    rsXX1.close();
                    sthConnection.close();
                } catch (Exception e) {
                    Log.e("StokHarKaydetMSSQL", "Error reading existing record: " + e.getMessage());
                } finally {
                    SQLConnectionHelper.closeConnection();
                }

                // The unit price comes from the existing line: tutar 100 over miktar 4 gives 25.
                // If the line was not read, this is 0/0, which is NaN.
                double sth_BirimFiyat=sth_Onceki_satir_tutar/sth_Onceki_satir_miktar;
                if(!pSip_Guid.equals("00000000-0000-0000-0000-000000000000"))
                {
                    //*******************siparişten bilgi al**************************
                    PreparedStatement SipConnection = null;
                    ResultSet rsxx = null;
                    try {
                        SipConnection = SQLConnectionHelper.getConnection().prepareStatement("SELECT TOP 1 * FROM SIPARISLER  WITH (NOLOCK) WHERE sip_Guid=?");
                        parametreleriBagla(SipConnection, pSip_Guid);
                        rsxx  = SipConnection.executeQuery();
                        String sip_projekodu="";
                        String sip_satici_kod="";
                        String sip_aciklama="";
                        int sip_doviz_cinsi=0;
                        if (rsxx.next()) {
                            sip_projekodu=rsxx.getString("sip_projekodu");
                            sip_satici_kod=rsxx.getString("sip_satici_kod");
                            sip_aciklama=rsxx.getString("sip_aciklama");
                            sip_doviz_cinsi=rsxx.getInt("sip_doviz_cinsi");
                        }

                        rsxx.close();
                        SipConnection.close();

                        // Quantities are added, and the price is rescaled to the new total. For
                        // example, 4 existing plus 2 new at 25 gives 150.
                        double sth_Toplam_Miktar=pSth_miktar+sth_Onceki_satir_miktar;
                        double sth_Toplam_Tutar=sth_BirimFiyat*sth_Toplam_Miktar;
                        sth_Toplam_Tutar = round(sth_Toplam_Tutar,5);
                        DovizKur();
                        round(sth_Toplam_Tutar,5);
                        double dblkur2 = round(sth_Toplam_Tutar,5);
                        //====================================
                        int intSrv_hesap_sekli=cariKurHesapSekli(pSth_cari_kodu);
                        if(intSrv_hesap_sekli==0) {intSrv_hesap_sekli=2;}
                        double dblParity = dovizKurBul(sth_tarih,sip_doviz_cinsi,intSrv_hesap_sekli);
                        // For an order in a non-zero currency, the parity is forced to 1.
                        if (sip_doviz_cinsi>0){dblParity=1;}

                        dovizKurBul(sth_tarih,1,intSrv_hesap_sekli);
                        dovizKurBul(sth_tarih,sip_doviz_cinsi,intSrv_hesap_sekli);
                        dovizKurBul(sth_tarih,Sth_stok_doviz_cinsi,intSrv_hesap_sekli);
                        double sth_Yuvarlanmis_Miktar=round(sth_Toplam_Miktar,3);
                        round(sth_Toplam_Miktar,3);
                        sth_Toplam_Tutar=round(sth_Toplam_Tutar*dblParity,5);

                        // Discounts accumulate: each one is the existing amount plus the new
                        // amount.
                        double sth_iskonto1=sth_Onceki_satir_iskonto1+pSth_iskonto1;
                        double sth_iskonto2=pSth_iskonto2+sth_Onceki_satir_iskonto2;
                        double sth_iskonto3=pSth_iskonto3+sth_Onceki_satir_iskonto3;
                        double sth_iskonto4=pSth_iskonto4+sth_Onceki_satir_iskonto4;
                        double sth_iskonto5=pSth_iskonto5+sth_Onceki_satir_iskonto5;
                        double sth_iskonto6=pSth_iskonto6+sth_Onceki_satir_iskonto6;


                        // Salesperson, description and project are taken from the order, not from
                        // the caller's values. The bound order is sip_satici_kod, sip_aciklama,
                        // sip_projekodu, Sth_Guid.
                        SQL="UPDATE STOK_HAREKETLERI SET " +
                                "sth_plasiyer_kodu=? " +
                                ",sth_miktar="+String.valueOf(round(sth_Yuvarlanmis_Miktar,3)).replace(",",".")+" " +
                                ",sth_miktar2=0" +
                                " ,sth_birim_pntr="+pSth_birim_pntr+"" +
                                " ,sth_tutar="+String.valueOf(round(sth_Toplam_Tutar*dblParity,5)).replace(",",".")+"" +
                                " ,sth_iskonto1="+String.valueOf(sth_iskonto1).replace(",",".")+"" +
                                " ,sth_iskonto2="+String.valueOf(sth_iskonto2).replace(",",".")+"" +
                                " ,sth_iskonto3="+String.valueOf(sth_iskonto3).replace(",",".")+"" +
                                " ,sth_iskonto4="+String.valueOf(sth_iskonto4).replace(",",".")+"" +
                                " ,sth_iskonto5="+String.valueOf(sth_iskonto5).replace(",",".")+"" +
                                " ,sth_iskonto6="+String.valueOf(sth_iskonto6).replace(",",".")+"" +
                                " ,sth_isk_mas1="+String.valueOf(1).replace(",",".")+"" +
                                " ,sth_isk_mas2="+String.valueOf(1).replace(",",".")+"" +
                                " ,sth_isk_mas3="+String.valueOf(1).replace(",",".")+"" +
                                " ,sth_isk_mas4="+String.valueOf(1).replace(",",".")+"" +
                                " ,sth_isk_mas5="+String.valueOf(1).replace(",",".")+"" +
                                " ,sth_isk_mas6="+String.valueOf(1).replace(",",".")+"" +
                                " ,sth_masraf1=0" +
                                " ,sth_masraf2=0" +
                                " ,sth_masraf3=0" +
                                " ,sth_masraf4=0" +
                                " ,sth_aciklama=?" +
                                " ,sth_vergi="+String.valueOf((sth_Toplam_Tutar-sth_iskonto1-sth_iskonto2-sth_iskonto3-sth_iskonto4-sth_iskonto5-sth_iskonto6)*Sth_vergi_pntr/100.0*dblParity*dblParity).replace(",",".")+"" +
                                " ,sth_maliyet_ana="+String.valueOf(Round(sth_Toplam_Tutar*dblParity,5)).replace(",",".")+"" +
                                " ,sth_maliyet_alternatif="+String.valueOf(dblkur2).replace(",",".")+"" +
                                " ,sth_maliyet_orjinal="+String.valueOf(dblkur2).replace(",",".")+"" +
                                " ,sth_proje_kodu=?  WHERE sth_Guid=?";

                        parametreliCalistir(SQL, sip_satici_kod, sip_aciklama, sip_projekodu, Sth_Guid);

                        // The merged line keeps its own GUID, and its line number is read back
                        // from the database.
                        ResultSthReturnValue[0]=Sth_Guid;
                        ResultSthReturnValue[1]=String.valueOf(stokHarekettenSatirNoBul(Sth_Guid));
                        ResultSthReturnValue[2]="GUNCELLENDI";
                    } catch (Exception e) {
                        Log.e("StokHarKaydetMSSQL", "Error reading siparis: " + e.getMessage());
                    } finally {
                        if (rsxx != null) {
                            try {
                                rsxx.close();
                            } catch (Exception e) {}
                        }
                        if (SipConnection != null) {
                            try {
                                SipConnection.close();
                            } catch (Exception e) {}
                        }
                        SQLConnectionHelper.closeConnection();
                    }
                }
                else
                {
                    // A line exists but there is no sales order, so the procedure is run again and
                    // a separate line is inserted. On failure, index 0 becomes "", which skips the
                    // follow-up block.
                    PreparedStatement sthConnection = null;
                    ResultSet rsXX1 = null;
                    try {
                        sthConnection = SQLConnectionHelper.getConnection().prepareStatement(SQL);
                        parametreleriBagla(sthConnection, spParametreleri);
                        rsXX1  = sthConnection.executeQuery();
                        String KeyValue="";
                        String sthSatirNo="0";
                        if (rsXX1.next()) {
                            KeyValue=rsXX1.getString("KeyFieldValue");
                            sthSatirNo=rsXX1.getString("LineNumber");
                        }
                        rsXX1.close();
                        sthConnection.close();

                        ResultSthReturnValue[0]=KeyValue;
                        ResultSthReturnValue[1]=sthSatirNo;
                        ResultSthReturnValue[2]="ISLEM BASARILI EKLENDI 2";
                    } catch (Exception e) {
                        ResultSthReturnValue[0]="";
                        ResultSthReturnValue[1]="0";
                        ResultSthReturnValue[2]="ISLEM KAYDEDILEMEDI 2";
                    } finally {
                        if (rsXX1 != null) {
                            try {
                                rsXX1.close();
                            } catch (Exception e) {}
                        }
                        if (sthConnection != null) {
                            try {
                                sthConnection.close();
                            } catch (Exception e) {}
                        }
                        SQLConnectionHelper.closeConnection();
                    }
                }
            }

            //********************Eksik kolonları güncelle*********************************
            StokHareketleriEksikKolonlariGuncelle(pKullaniciKodu,sth_tarih,sth_tip,sth_cins,sth_normal_iade,sth_evraktip,sth_evrakno_seri,sth_evrakno_sira);

            // "", "0" and "-1" all mean no line was saved, so placement, order and weight updates
            // are skipped.
            if (ResultSthReturnValue[0].equals("") || ResultSthReturnValue[0].equals("0") || ResultSthReturnValue[0].equals("-1")) {
                ;
            }
            else
            {
                // Type 2 writes two placements: one from the exit depot with "C" and
                // pYerlesimKodu1, and one into the entry depot with "G" and pYerlesimKodu2. Any
                // other type writes one placement, in the entry depot for type 0 and the exit
                // depot otherwise.
                if(sth_tip!=2) {
                    AdresYerlesimKaydetWithProjectKolili(GlobalVariables.terminalNumarasi, GlobalVariables.girisYapanKullaniciAdi, sth_evrakno_seri, sth_evrakno_sira, sth_tarih, "GETDATE()", "GETDATE()", (sth_tip == 0) ? Sth_giris_depo_no : Sth_cikis_depo_no, sth_stok_kod, sth_parti_kodu, sth_lot_no, ChHar_SeriNo, pSth_miktar, pSth_satirno, ResultSthReturnValue[0], pYerlesimKodu1, pYerlesimKodu3, MbtTakipNoAna, MbtTakipNoDetay, pYerlesimAlan1, pYerlesimAlan2, pYerlesimAlan3, 1, pYerlesimTipi2, String.valueOf(pYerlesimTipi1), pProjeKodu, pHedefAlan1, pHedefAlan2);
                }else{
                    AdresYerlesimKaydetWithProjectKolili(GlobalVariables.terminalNumarasi, GlobalVariables.girisYapanKullaniciAdi, sth_evrakno_seri, sth_evrakno_sira, sth_tarih, "GETDATE()", "GETDATE()", Sth_cikis_depo_no, sth_stok_kod, sth_parti_kodu, sth_lot_no, ChHar_SeriNo, pSth_miktar, pSth_satirno, ResultSthReturnValue[0], pYerlesimKodu1, pYerlesimKodu3, MbtTakipNoAna, MbtTakipNoDetay, pYerlesimAlan1, "C", pYerlesimAlan3, 1, pYerlesimTipi2, String.valueOf(pYerlesimTipi1), pProjeKodu, pHedefAlan1, pHedefAlan2);
                    AdresYerlesimKaydetWithProjectKolili(GlobalVariables.terminalNumarasi, GlobalVariables.girisYapanKullaniciAdi, sth_evrakno_seri, sth_evrakno_sira, sth_tarih, "GETDATE()", "GETDATE()", Sth_giris_depo_no, sth_stok_kod, sth_parti_kodu, sth_lot_no, ChHar_SeriNo, pSth_miktar, pSth_satirno, ResultSthReturnValue[0], pYerlesimKodu2, pYerlesimKodu3, MbtTakipNoAna, MbtTakipNoDetay, pYerlesimAlan1, "G", pYerlesimAlan3, 1, pYerlesimTipi2, String.valueOf(pYerlesimTipi1), pProjeKodu, pHedefAlan1, pHedefAlan2);
                }

                String SQLX;

                if(!pSip_Guid.equals("00000000-0000-0000-0000-000000000000"))
                {

                    // Summary rows with no so_Tipi are cleared both before and after the delivered
                    // quantity is updated.
                    SQLX="DELETE FROM SIPARISLER_OZET where so_Tipi IS NULL";
                    SQLConnectionHelper.getInstance().MSSQLCalistir(SQLX);



                    // The delivered quantity is replaced with the sum of the order line's linked
                    // movements (several waybills or lots may deliver one order line).
                    SQLX="UPDATE SIPARISLER SET sip_teslim_miktar=ISNULL((SELECT SUM(sth_miktar) FROM STOK_HAREKETLERI WHERE sth_sip_uid=sip_Guid),0) WHERE sip_Guid=?";
                    parametreliCalistir(SQLX, pSip_Guid);


                    SQLX="DELETE FROM SIPARISLER_OZET where so_Tipi IS NULL";
                    SQLConnectionHelper.getInstance().MSSQLCalistir(SQLX);

                }
                if(!pSsip_Guid.equals("00000000-0000-0000-0000-000000000000"))
                {
                    String SQLDepolarAraSiparis;
                    // Unlike the sales order above, the transfer order's delivered quantity is
                    // increased by this line's quantity. Calling this twice for the same line
                    // counts it twice.
                    SQLDepolarAraSiparis="UPDATE DEPOLAR_ARASI_SIPARISLER SET ssip_teslim_miktar=ssip_teslim_miktar + " + String.valueOf(pSth_miktar).replace(",",".") + " WHERE ssip_Guid =?";
                    parametreliCalistir(SQLDepolarAraSiparis, pSsip_Guid);
                }

                // Weights are recomputed for every saved line, so merged quantities get correct
                // weights too.
                SQLX="UPDATE STOK_HAREKETLERI SET sth_netagirlik=sto_birim1_agirlik*sth_miktar,sth_brutagirlik=(sto_birim1_dara+sto_birim1_agirlik)*sth_miktar from STOKLAR S WHERE S.sto_kod=sth_stok_kod and sth_cins="+sth_cins+" AND sth_tip="+sth_tip+" and sth_Guid=?";
                parametreliCalistir(SQLX, ResultSthReturnValue[0]);
            }

            return ResultSthReturnValue;

        } catch (Throwable e) {
            // unchecked exceptions are passed on unchanged, checked ones as their cause
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Every value is bound as a string, using 1-based JDBC indexes. The count must equal the
     * number of "?" placeholders in the statement.
     */
    private static void parametreleriBagla(PreparedStatement ps, String... parametreler) throws SQLException {
        for (int i = 0; i < parametreler.length; i++) {
            ps.setString(i + 1, parametreler[i]);
        }
    }

    /**
     * Errors are logged and swallowed, so the caller cannot tell whether the statement ran. Each
     * call uses and closes its own connection.
     */
    private static void parametreliCalistir(String sql, String... parametreler) {
        PreparedStatement ps = null;
        try {
            ps = SQLConnectionHelper.getConnection().prepareStatement(sql);
            parametreleriBagla(ps, parametreler);
            ps.execute();
        } catch (Exception e) {
            Log.e("MikroIslemleri", "SQL Error: " + e.getMessage());
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception e) {}
            }
            try {
                SQLConnectionHelper.closeConnection();
            } catch (Exception e) {}
        }
    }



    public static boolean AdresYerlesimKaydetWithProjectKolili(String TERMINALNO, String KULLANICIADI, String EVRAKSERI, int EVRAKSIRA, String TARIH, String KAYITZAMANI, String GUNCELLEMEZAMANI, int DEPONO, String STOKKODU, String PARTIKODU, int LOTNO, String SERINUMARASI, double MIKTAR, int SIRANO, String BAGLISATIRID, String ADRESKODU, String OKUTULANBARKOD, String TAKIPNOANA, String TAKIPNO, String EVRAKTIPI, String GIRISCIKISTIPI, String NORMALIADE, int AKTIF, int KOLINO, String BARKODTEK, String PROJEKODU, String KOLIADI, String RAMPAKODU) {
        String s = " INSERT INTO [dbo].[MBTADRESYERLESIM]\n" +
                "           ([TERMINALNO]\n" +
                "           ,[KULLANICIADI]\n" +
                "           ,[EVRAKSERI]\n" +
                "           ,[EVRAKSIRA]\n" +
                "           ,[TARIH]\n" +
                "           ,[KAYITZAMANI]\n" +
                "           ,[GUNCELLEMEZAMANI]\n" +
                "           ,[DEPONO]\n" +
                "           ,[STOKKODU]\n" +
                "           ,[PARTIKODU]\n" +
                "           ,[LOTNO]\n" +
                "           ,[SERINUMARASI]\n" +
                "           ,[MIKTAR]\n" +
                "           ,[SIRANO]\n" +
                "           ,[BAGLISATIRID]\n" +
                "           ,[ADRESKODU]\n" +
                "           ,[OKUTULANBARKOD]\n" +
                "           ,[TAKIPNOANA]\n" +
                "           ,[TAKIPNO]\n" +
                "           ,[EVRAKTIPI]\n" +
                "           ,[GIRISCIKISTIPI]\n" +
                "           ,[NORMALIADE]\n" +
                "           ,[KOLINO]\n" +
                "           ,[AKTIF],[BARKODTEK],[RAMPAKODU],[PROJEKODU],[KOLIADI])\n" +
                "     VALUES\n" +
                "           (?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,GETDATE()\n" +
                "           ,GETDATE()\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,@BAGLISATIRID\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?\n" +
                "           ,?)";
        // When no linked row id is given, look up the matching stock movement row
        String devamKod = "DECLARE @BAGLISATIRID NVARCHAR(50)\n" +
                "DECLARE @STHGUID NVARCHAR(50)\n" +
                "SET @BAGLISATIRID=?\n" +
                "IF @BAGLISATIRID='-1'  OR @BAGLISATIRID='' OR @BAGLISATIRID IS NULL\n" +
                "BEGIN\n" +
                "SELECT @STHGUID=ISNULL(sth_Guid,'-2') FROM STOK_HAREKETLERI WITH(NOLOCK) WHERE sth_evrakno_seri=? AND sth_evrakno_sira=? and sth_stok_kod=?\n" +
                "set @BAGLISATIRID =@STHGUID\n" +
                "END\n";

        boolean sonuc = false;

        String devamKod2 = devamKod + "\n" + s;

        sonuc = sqlCalistirParametreli(devamKod2,
                BAGLISATIRID, EVRAKSERI, EVRAKSIRA, STOKKODU,
                TERMINALNO, KULLANICIADI, EVRAKSERI, EVRAKSIRA, TARIH, DEPONO, STOKKODU, PARTIKODU, LOTNO,
                SERINUMARASI, MIKTAR, SIRANO, ADRESKODU, OKUTULANBARKOD, TAKIPNOANA, TAKIPNO, EVRAKTIPI,
                GIRISCIKISTIPI, NORMALIADE, KOLINO, AKTIF, BARKODTEK, RAMPAKODU, PROJEKODU, KOLIADI);

        return sonuc;
    }

    public static boolean StokHarSilGuncelle(String sth_Guid, double miktar) {
        boolean sonuc = false;
        String sth_sip_uid = "0";
        String sth_sip_uid2 = "0";
        double sth_sip_miktar = 0;

        if (!sth_Guid.equals("0")) {
            try {

                Connection con = SQLConnectionHelper.getConnection();
                String SQL = "SELECT TOP 1  * FROM STOK_HAREKETLERI  WITH (NOLOCK) WHERE sth_Guid=?";

                PreparedStatement statement = con.prepareStatement(SQL);
                statement.setQueryTimeout(30);
                statement.setString(1, sth_Guid);
                ResultSet rs = statement.executeQuery();

                if (rs.next()) {
                    sth_sip_miktar = rs.getDouble("sth_miktar");

                    sth_sip_uid = rs.getString("sth_sip_uid");
                    sth_sip_uid2 = rs.getString("sth_sip_uid").toUpperCase();

                    if (sth_sip_miktar == miktar) {
                        String silKod = "DELETE FROM STOK_HAREKETLERI WHERE sth_Guid='" + sth_Guid.toUpperCase() + "'";
                        sonuc = SQLCalistirStatic(silKod);
                    } else {
                        if (miktar < sth_sip_miktar) {
                            double miktar2 = sth_sip_miktar - miktar;
                            double oran = miktar2 / sth_sip_miktar;
                            String silKod = "UPDATE STOK_HAREKETLERI SET sth_miktar=(" + String.valueOf(Round(miktar2, 5)).replace(",", ".") + ")," +
                                    "sth_miktar2=(" + String.valueOf(Round(miktar2, 5)).replace(",", ".") + ")," +
                                    "sth_tutar=(sth_tutar *" + String.valueOf(oran).replace(",", ".") + ")," +
                                    "sth_iskonto1=(sth_iskonto1*" + String.valueOf(oran).replace(",", ".") + ")," +
                                    "sth_iskonto2=(sth_iskonto2*" + String.valueOf(oran).replace(",", ".") + ")," +
                                    "sth_iskonto3=(sth_iskonto3*" + String.valueOf(oran).replace(",", ".") + ")," +
                                    "sth_iskonto4=(sth_iskonto4*" + String.valueOf(oran).replace(",", ".") + ")," +
                                    "sth_iskonto5=(sth_iskonto5*" + String.valueOf(oran).replace(",", ".") + ")," +
                                    "sth_iskonto6=(sth_iskonto6*" + String.valueOf(oran).replace(",", ".") + ")," +
                                    "sth_vergi=(sth_vergi*" + String.valueOf(oran).replace(",", ".") + ")," +
                                    "sth_maliyet_ana=(sth_tutar*" + String.valueOf(oran).replace(",", ".") + "),sth_maliyet_orjinal=(sth_tutar*" + String.valueOf(oran).replace(",", ".") + "),sth_maliyet_alternatif=(sth_tutar*" + String.valueOf(oran).replace(",", ".") + "/sth_alt_doviz_kuru) where sth_Guid='" + sth_Guid.toUpperCase() + "'";
                            sonuc = SQLCalistirStatic(silKod);
                            if (sth_sip_uid != "0") {
                                SQLCalistirStatic("DISABLE TRIGGER mye_SIPARISLER_Trigger ON SIPARISLER");
                                SQLConnectionHelper.getInstance().MSSQLCalistir("DELETE FROM SIPARISLER_OZET where so_Tipi IS NULL");
                                SQLCalistirStatic("UPDATE SIPARISLER SET sip_teslim_miktar=(sip_teslim_miktar -" + String.valueOf(miktar).replace(",", ".") + "),sip_kapat_fl=0 where sip_Guid='" + sth_sip_uid2.toUpperCase() + "'");
                                SQLCalistirStatic("ENABLE TRIGGER mye_SIPARISLER_Trigger ON SIPARISLER");
                            }
                        }
                    }
                }
                rs.close();
                statement.close();
            } catch (Exception ex) {

                Log.e("StokHarSilGuncelle", "Error: " + ex.getMessage());
                sonuc = false;

            } finally {
                SQLConnectionHelper.closeConnection();
            }
        }


        return sonuc;
    }

    public static boolean StokHareketleriEksikKolonlariGuncelle(String lastup_user, String teslimTarihi, int sth_tip, int sth_cins, int sth_normal_iade, int sth_evraktip, String sth_evrakno_seri, int sth_evrakno_sira) {
        String SQL = "update STOK_HAREKETLERI set sth_ilave_edilecek_kdv=0,sth_HareketGrupKodu1='',sth_HareketGrupKodu2='',sth_HareketGrupKodu3='',sth_Olcu1=0,sth_Olcu2=0,sth_Olcu3=0,sth_Olcu4=0,sth_Olcu5=0,sth_FormulMiktar=0,sth_eirs_senaryo=0,sth_eirs_tipi=0,sth_teslim_tarihi=?,sth_matbu_fl=0,sth_satis_fiyat_doviz_cinsi=0,sth_satis_fiyat_doviz_kuru=0,sth_lastup_user=? ";

        SQL = SQL + " where sth_tip=? and sth_cins=? and sth_normal_iade=? and  sth_evraktip=? and  sth_evrakno_seri=? AND sth_evrakno_sira=?";

        return sqlCalistirParametreli(SQL, StringFormat(teslimTarihi), lastup_user, sth_tip, sth_cins, sth_normal_iade, sth_evraktip, sth_evrakno_seri, sth_evrakno_sira);


    }

    public static int stokHarekettenSatirNoBul(String sth_Guid) {
        int sonuc = 0;

        try {

            Connection con = SQLConnectionHelper.getConnection();
            String SQL = "SELECT TOP 1  sth_satirno as SAYI FROM STOK_HAREKETLERI  WITH (NOLOCK) WHERE sth_Guid=?";

            PreparedStatement statement = con.prepareStatement(SQL);
            statement.setQueryTimeout(30);
            statement.setString(1, sth_Guid);
            ResultSet rs = statement.executeQuery();

            if (rs.next()) {
                sonuc = rs.getInt("SAYI");
            }
            rs.close();
            statement.close();
        } catch (Exception ex) {

            Log.e("stokHarekettenSatirNoBul", "Error: " + ex.getMessage());

        } finally {
            SQLConnectionHelper.closeConnection();
        }

        return sonuc;
    }

    public static int cariKurHesapSekli(String cari_kod) {
        int sonuc = 0;

        try {

            Connection con = SQLConnectionHelper.getConnection();
            String SQL = "SELECT ISNULL(cari_KurHesapSekli,1) AS TIPI FROM CARI_HESAPLAR  WITH (NOLOCK) WHERE cari_kod=?";

            PreparedStatement statement = con.prepareStatement(SQL);
            statement.setQueryTimeout(30);
            statement.setString(1, cari_kod);
            ResultSet rs = statement.executeQuery();

            if (rs.next()) {
                sonuc = Integer.parseInt(rs.getString("TIPI"));
            }
            rs.close();
            statement.close();
        } catch (Exception ex) {

            Log.e("cariKurHesapSekli", "Error: " + ex.getMessage());
            sonuc = 0;

        } finally {
            SQLConnectionHelper.closeConnection();
        }

        return sonuc;
    }

    public static double dovizKurBul(String tarih, int kaynak, int hedef) {
        double sonuc = 0;

        try {

            Connection con = SQLConnectionHelper.getConnection();
            String SQL = "SET DATEFORMAT ymd SELECT dbo.fn_KurBul(?,?,?) AS KUR";

            PreparedStatement statement = con.prepareStatement(SQL);
            statement.setQueryTimeout(30);
            statement.setString(1, StringFormat(tarih));
            statement.setInt(2, kaynak);
            statement.setInt(3, hedef);
            ResultSet rs = statement.executeQuery();

            if (rs.next()) {
                sonuc = Double.parseDouble(rs.getString("KUR"));

            }
            rs.close();
            statement.close();
        } catch (Exception ex) {

            Log.e("dovizKurBul", "Error: " + ex.getMessage());

        } finally {
            SQLConnectionHelper.closeConnection();
        }

        return sonuc;
    }

    public static boolean sqlCalistir(String sorgu, String realRecordId, String kolonAdi) {
        return SQLConnectionHelper.getInstance().sqlCalistir(sorgu, realRecordId, kolonAdi);
    }

    public static double SiparisOzelKuru(String Record_uid, String kolonAdi) {
        double sonuc = 0;

        try {

            Connection con = SQLConnectionHelper.getConnection();
            String SQL = "SELECT SONUC=ISNULL(" + kolonAdi + ",0) as SONUC FROM SIPARISLER_USER   WITH (NOLOCK) WHERE Record_uid=?";

            PreparedStatement statement = con.prepareStatement(SQL);
            statement.setQueryTimeout(30);
            statement.setString(1, Record_uid);
            ResultSet rs = statement.executeQuery();

            if (rs.next()) {
                sonuc = Double.parseDouble(rs.getString("SONUC"));

            }
            rs.close();
            statement.close();
        } catch (Exception ex) {

            Log.e("SiparisOzelKuru", "Error: " + ex.getMessage());
            sonuc = 0;

        } finally {
            SQLConnectionHelper.closeConnection();
        }

        return sonuc;
    }

    public static double DovizKur() {
        double sonuc = 0;

        try {

            Connection con = SQLConnectionHelper.getConnection();
            Statement statement = con.createStatement();
            statement.setQueryTimeout(30);
            ResultSet rs = statement.executeQuery("SET DATEFORMAT ymd SELECT dbo.fn_KurBul(GetDate(),1,1) AS SONUC");
            if (rs.next()) {
                sonuc = Double.parseDouble(rs.getString("SONUC"));

            }

            rs.close();
            statement.close();
        } catch (Exception ex) {

            Log.e("DovizKur", "Error: " + ex.getMessage());
            sonuc = 0;

        } finally {
            SQLConnectionHelper.closeConnection();
        }

        return sonuc;
    }

    public static double Round(double Rval, int Rpl) {
        if (Rpl < 0)
            throw new IllegalArgumentException();
        double p = (long) Math.pow(10, Rpl);
        return Math.round(Rval * p) / p;
    }

    public static double round(double value, int precision) {
        if (precision < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, precision);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    public static void stokHareketleriEkKaydet(Context context, String sthUID,String SupID) {
        String sql="INSERT INTO [dbo].[STOK_HAREKETLERI_EK]\n" +
                "           ([sthek_Guid]\n" +
                "           ,[sthek_DBCno]\n" +
                "           ,[sthek_SpecRECno]\n" +
                "           ,[sthek_iptal]\n" +
                "           ,[sthek_fileid]\n" +
                "           ,[sthek_hidden]\n" +
                "           ,[sthek_kilitli]\n" +
                "           ,[sthek_degisti]\n" +
                "           ,[sthek_checksum]\n" +
                "           ,[sthek_create_user]\n" +
                "           ,[sthek_create_date]\n" +
                "           ,[sthek_lastup_user]\n" +
                "           ,[sthek_lastup_date]\n" +
                "           ,[sthek_special1]\n" +
                "           ,[sthek_special2]\n" +
                "           ,[sthek_special3]\n" +
                "           ,[sthek_related_uid]\n" +
                "           ,[sth_subesip_uid]\n" +
                "           ,[sth_bkm_uid]\n" +
                "           ,[sth_karsikons_uid]\n" +
                "           ,[sth_rez_uid]\n" +
                "           ,[sth_optamam_uid]\n" +
                "           ,[sth_iadeTlp_uid]\n" +
                "           ,[sth_HalSatis_uid]\n" +
                "           ,[sth_ciroprim_uid]\n" +
                "           ,[sth_iade_evrak_seri]\n" +
                "           ,[sth_iade_evrak_sira]\n" +
                "           ,[sth_yat_tes_kodu]\n" +
                "           ,[sth_ihracat_kredi_kodu]\n" +
                "           ,[sth_diib_belge_no]\n" +
                "           ,[sth_diib_satir_no]\n" +
                "           ,[sth_mensey_ulke_tipi]\n" +
                "           ,[sth_mensey_ulke_kodu]\n" +
                "           ,[sth_halrehmiktari]\n" +
                "           ,[sth_halrehfiyati]\n" +
                "           ,[sth_halsandikmiktari]\n" +
                "           ,[sth_halsandikfiyati]\n" +
                "           ,[sth_halsandikkdvtutari]\n" +
                "           ,[sth_HalKomisyonuKdv]\n" +
                "           ,[sth_HalRusum]\n" +
                "           ,[sth_satistipi]\n" +
                "           ,[sth_vardiya_tarihi]\n" +
                "           ,[sth_vardiya_no]\n" +
                "           ,[sth_direkt_iscilik_1]\n" +
                "           ,[sth_direkt_iscilik_2]\n" +
                "           ,[sth_direkt_iscilik_3]\n" +
                "           ,[sth_direkt_iscilik_4]\n" +
                "           ,[sth_direkt_iscilik_5]\n" +
                "           ,[sth_genel_uretim_1]\n" +
                "           ,[sth_genel_uretim_2]\n" +
                "           ,[sth_genel_uretim_3]\n" +
                "           ,[sth_genel_uretim_4]\n" +
                "           ,[sth_genel_uretim_5]\n" +
                "           ,[sth_fis_tarihi2]\n" +
                "           ,[sth_fis_sirano2]\n" +
                "           ,[sth_fiyfark_esas_evrak_seri]\n" +
                "           ,[sth_fiyfark_esas_evrak_sira]\n" +
                "           ,[sth_fiyfark_esas_satir_no]\n" +
                "           ,[sth_istisna]\n" +
                "           ,[sth_otv_tevkifat_turu]\n" +
                "           ,[sth_otv_tevkifat_tutari]\n" +
                "           ,[sth_servishar_uid]\n" +
                "           ,[sth_bakimsarf_uid]\n" +
                "           ,[sth_utsbildirimturu]\n" +
                "           ,[sth_utshekzayiatturu]\n" +
                "           ,[sth_utsimhabertarafgerekcesi]\n" +
                "           ,[sth_utsdigergerekceaciklamasi]\n" +
                "           ,[sth_hizlisatis_promosyonkodu_1]\n" +
                "           ,[sth_hizlisatis_promosyonkodu_2]\n" +
                "           ,[sth_hizlisatis_promosyonkodu_3]\n" +
                "           ,[sth_hks_kunye_no]\n" +
                "           ,[sth_hks_carikodu]\n" +
                "           ,[sth_tevkifat_islem_turu_idx])\n" +
                "     VALUES\n" +
                "           (NEWID() --<sthek_Guid, uniqueidentifier,>\n" +
                "           ,0--<sthek_DBCno, smallint,>\n" +
                "           ,0--<sthek_SpecRECno, int,>\n" +
                "           ,0--<sthek_iptal, bit,>\n" +
                "           ,590--<sthek_fileid, smallint,>\n" +
                "           ,0--<sthek_hidden, bit,>\n" +
                "           ,0--<sthek_kilitli, bit,>\n" +
                "           ,0--<sthek_degisti, bit,>\n" +
                "           ,0--<sthek_checksum, int,>\n" +
                "           ,1--<sthek_create_user, smallint,>\n" +
                "           ,GETDATE() --<sthek_create_date, datetime,>\n" +
                "           ,1--<sthek_lastup_user, smallint,>\n" +
                "           ,GETDATE() --<sthek_lastup_date, datetime,>\n" +
                "           ,'MBT' --<sthek_special1, nvarchar(4),>\n" +
                "           ,''--<sthek_special2, nvarchar(4),>\n" +
                "           ,''--<sthek_special3, nvarchar(4),>\n" +
                "           ,?--<sthek_related_uid, uniqueidentifier,>\n" +
                "           ,? --<sth_subesip_uid, uniqueidentifier,>\n" +
                "           ,'00000000-0000-0000-0000-000000000000' --<sth_bkm_uid, uniqueidentifier,>\n" +
                "           ,'00000000-0000-0000-0000-000000000000' --<sth_karsikons_uid, uniqueidentifier,>\n" +
                "           ,'00000000-0000-0000-0000-000000000000' --<sth_rez_uid, uniqueidentifier,>\n" +
                "           ,'00000000-0000-0000-0000-000000000000' --<sth_optamam_uid, uniqueidentifier,>\n" +
                "           ,'00000000-0000-0000-0000-000000000000' --<sth_iadeTlp_uid, uniqueidentifier,>\n" +
                "           ,'00000000-0000-0000-0000-000000000000' --<sth_HalSatis_uid, uniqueidentifier,>\n" +
                "           ,'00000000-0000-0000-0000-000000000000' --<sth_ciroprim_uid, uniqueidentifier,>\n" +
                "           ,''--<sth_iade_evrak_seri, [dbo].[evrakseri_str],>\n" +
                "           ,0--<sth_iade_evrak_sira, int,>\n" +
                "           ,''--<sth_yat_tes_kodu, nvarchar(25),>\n" +
                "           ,''--<sth_ihracat_kredi_kodu, nvarchar(4),>\n" +
                "           ,''--<sth_diib_belge_no, nvarchar(25),>\n" +
                "           ,0--<sth_diib_satir_no, tinyint,>\n" +
                "           ,0--<sth_mensey_ulke_tipi, tinyint,>\n" +
                "           ,''--<sth_mensey_ulke_kodu, nvarchar(4),>\n" +
                "           ,0--<sth_halrehmiktari, float,>\n" +
                "           ,0--<sth_halrehfiyati, float,>\n" +
                "           ,0--<sth_halsandikmiktari, float,>\n" +
                "           ,0--<sth_halsandikfiyati, float,>\n" +
                "           ,0--<sth_halsandikkdvtutari, float,>\n" +
                "           ,0--<sth_HalKomisyonuKdv, float,>\n" +
                "           ,0--<sth_HalRusum, float,>\n" +
                "           ,0--<sth_satistipi, tinyint,>\n" +
                "           ,'1900-01-01'--<sth_vardiya_tarihi, datetime,>\n" +
                "           ,0--<sth_vardiya_no, tinyint,>\n" +
                "           ,0--<sth_direkt_iscilik_1, float,>\n" +
                "           ,0--<sth_direkt_iscilik_2, float,>\n" +
                "           ,0--<sth_direkt_iscilik_3, float,>\n" +
                "           ,0--<sth_direkt_iscilik_4, float,>\n" +
                "           ,0--<sth_direkt_iscilik_5, float,>\n" +
                "           ,0--<sth_genel_uretim_1, float,>\n" +
                "           ,0--<sth_genel_uretim_2, float,>\n" +
                "           ,0--<sth_genel_uretim_3, float,>\n" +
                "           ,0--<sth_genel_uretim_4, float,>\n" +
                "           ,0--<sth_genel_uretim_5, float,>\n" +
                "           ,'1900-01-01'--<sth_fis_tarihi2, datetime,>\n" +
                "           ,0--<sth_fis_sirano2, int,>\n" +
                "           ,''--<sth_fiyfark_esas_evrak_seri, [dbo].[evrakseri_str],>\n" +
                "           ,0--<sth_fiyfark_esas_evrak_sira, int,>\n" +
                "           ,0--<sth_fiyfark_esas_satir_no, int,>\n" +
                "           ,''--<sth_istisna, nvarchar(5),>\n" +
                "           ,0--<sth_otv_tevkifat_turu, tinyint,>\n" +
                "           ,0--<sth_otv_tevkifat_tutari, float,>\n" +
                "           ,'00000000-0000-0000-0000-000000000000'--<sth_servishar_uid, uniqueidentifier,>\n" +
                "           ,'00000000-0000-0000-0000-000000000000'--<sth_bakimsarf_uid, uniqueidentifier,>\n" +
                "           ,0--<sth_utsbildirimturu, tinyint,>\n" +
                "           ,0--<sth_utshekzayiatturu, tinyint,>\n" +
                "           ,0--<sth_utsimhabertarafgerekcesi, tinyint,>\n" +
                "           ,''--<sth_utsdigergerekceaciklamasi, nvarchar(50),>\n" +
                "           ,''--<sth_hizlisatis_promosyonkodu_1, nvarchar(25),>\n" +
                "           ,''--<sth_hizlisatis_promosyonkodu_2, nvarchar(25),>\n" +
                "           ,''--<sth_hizlisatis_promosyonkodu_3, nvarchar(25),>\n" +
                "           ,''--<sth_hks_kunye_no, nvarchar(50),>\n" +
                "           ,''--<sth_hks_carikodu, nvarchar(25),>\n" +
                "           ,0--<sth_tevkifat_islem_turu_idx, tinyint,>\n\t\t   )";
        sqlCalistirParametreli(sql, sthUID, SupID);
    }

    private static boolean sqlCalistirParametreli(String sql, Object... parametreler) {
        boolean sonuc = false;
        try {
            Connection con = SQLConnectionHelper.getConnection();
            PreparedStatement statement = con.prepareStatement(sql);
            statement.setQueryTimeout(30);
            for (int i = 0; i < parametreler.length; i++) {
                Object p = parametreler[i];
                if (p instanceof Integer) {
                    statement.setInt(i + 1, (Integer) p);
                } else if (p instanceof Double) {
                    statement.setDouble(i + 1, (Double) p);
                } else {
                    statement.setString(i + 1, p == null ? null : p.toString());
                }
            }
            statement.execute();
            statement.close();
            sonuc = true;
        } catch (Exception ex) {
            Log.e("sqlCalistirParametreli", "Error: " + ex.getMessage());
            sonuc = false;
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public static String stokHareketleriAktarilmismi(Context context, int tip, String evrakseri, int evraksira, String siralamaNo, String stok_kod, int sth_tip, int sth_cikis_depo_no, int sth_lot_no, String sth_siparisuid) {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sthguid = "0";
        String sql = "";
        try {
            conn = SQLConnectionHelper.getConnection();
            sql = "SELECT TOP 1 sth_Guid as SONUC FROM STOK_HAREKETLERI  WITH (NOLOCK) WHERE sth_evraktip=" + tip + " AND sth_evrakno_seri=? AND sth_evrakno_sira=" + evraksira + " AND sth_parti_kodu=? and sth_lot_no='" + sth_lot_no + "' and sth_stok_kod=? and sth_cikis_depo_no='" + sth_cikis_depo_no + "' and sth_sip_uid=?";
            stmt = conn.prepareStatement(sql);
            // Query timeout ekle (30 saniye)
            stmt.setQueryTimeout(30);
            stmt.setString(1, evrakseri);
            stmt.setString(2, siralamaNo);
            stmt.setString(3, stok_kod);
            stmt.setString(4, sth_siparisuid);
            rs = stmt.executeQuery();
            SQLLiteVeritabaniIslemlerimiz dbOku = new SQLLiteVeritabaniIslemlerimiz(context, null, context.getResources().getInteger(R.integer.db_version));
            if (rs.next()) {
                sthguid = rs.getString("SONUC");
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("stokHareketleriAktarilmismi_1", "Error: " + e.getMessage());
            sthguid = "0";
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sthguid;
    }

    public static String stokHareketleriAktarilmismi(Context context, int tip, String evrakseri, int evraksira, String siralamaNo, String stok_kod, int sth_tip, int sth_cikis_depo_no, int sth_lot_no) {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sthguid = "0";
        String sql = "";
        try {
            conn = SQLConnectionHelper.getConnection();
            sql = "SELECT TOP 1 sth_Guid as SONUC FROM STOK_HAREKETLERI  WITH (NOLOCK) WHERE sth_evraktip=" + tip + " AND sth_evrakno_seri=? AND sth_evrakno_sira=" + evraksira + " AND sth_parti_kodu=? and sth_lot_no='" + sth_lot_no + "' and sth_stok_kod=? and sth_cikis_depo_no='" + sth_cikis_depo_no + "'";
            stmt = conn.prepareStatement(sql);
            // Query timeout ekle (30 saniye)
            stmt.setQueryTimeout(30);
            stmt.setString(1, evrakseri);
            stmt.setString(2, siralamaNo);
            stmt.setString(3, stok_kod);
            rs = stmt.executeQuery();
            SQLLiteVeritabaniIslemlerimiz dbOku = new SQLLiteVeritabaniIslemlerimiz(context, null, context.getResources().getInteger(R.integer.db_version));
            if (rs.next()) {
                sthguid = rs.getString("SONUC");
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("stokHareketleriAktarilmismi_2", "Error: " + e.getMessage());
            sthguid = "0";
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sthguid;
    }

    /**
     * Tablodan tek kolon değeri oku
     * Kayıt yoksa ya da hata olursa varsayılan değer döner
     */
    public String TablodanKolonOku(Context context, String kolon, String takma_ad, String aktarma_Verisi, String dbAdi, String kolon0, String kolon1) {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        String sonuc = aktarma_Verisi;
        try {
            conn = SQLConnectionHelper.getConnection();
            stmt = conn.createStatement();
            // Query timeout ekle (30 saniye)
            stmt.setQueryTimeout(30);
            String sql = "SELECT TOP 1 " + kolon + " AS " + takma_ad + " FROM " + dbAdi + " WITH (NOLOCK)  " + kolon0 + " " + kolon1;
            rs = stmt.executeQuery(sql);
            if (rs.next()) {
                sonuc = rs.getString(takma_ad);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("TablodanKolonOku", "Error: " + e.getMessage());
            sonuc = aktarma_Verisi;
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    /**
     * Tablodan veri oku - String birleştirme SQL Injection riski var
     */
    public String tablodanVeriOku(Context context, String kolon, String dbAdi, String where) {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        String sonuc = "";
        try {
            conn = SQLConnectionHelper.getConnection();
            stmt = conn.createStatement();
            // Query timeout ekle (30 saniye)
            stmt.setQueryTimeout(30);
            String sql = "SELECT TOP 1 " + kolon + " AS SONUC FROM " + dbAdi + " WITH (NOLOCK) " + where + " ";
            rs = stmt.executeQuery(sql);
            if (rs.next()) {
                sonuc = rs.getString("SONUC");
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("tablodanVeriOku", "Error: " + e.getMessage());
            sonuc = "";
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public ArrayList<String> MikroRehber(Context context, String kolon0, String kolon1, String tablo, String kolonAdi, String where) {
        //acıklamalar-KOD şeklinde veri ekler
        ArrayList<String> veriler = new ArrayList<>();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            stmt = conn.createStatement();
            // Query timeout ekle (30 saniye)
            stmt.setQueryTimeout(30);
            String sql = "SELECT " + kolon0 + "," + kolon1 + " FROM " + tablo + " WITH (NOLOCK) " + kolonAdi + " " + where;
            rs = stmt.executeQuery(sql);
            SQLLiteVeritabaniIslemlerimiz dbOku = new SQLLiteVeritabaniIslemlerimiz(context, null, context.getResources().getInteger(R.integer.db_version));
            while (rs.next()) {
                veriler.add(rs.getString(kolon1) + ";" + rs.getString(kolon0));
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("MikroRehber", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    //3 KOLONLU REHBER
    public ArrayList<String> MikroRehber3Kolonlu(Context context, String kolon0, String kolon1, String kolon2, String tablo, String kolonAdi, String where) {
        //acıklamalar-KOD şeklinde veri ekler
        ArrayList<String> veriler = new ArrayList<>();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            stmt = conn.createStatement();
            // Query timeout ekle (30 saniye)
            stmt.setQueryTimeout(30);
            String sql = "SELECT " + kolon0 + "," + kolon1 + "," + kolon2 + " FROM " + tablo + " WITH (NOLOCK) " + kolonAdi + " " + where;
            rs = stmt.executeQuery(sql);
            SQLLiteVeritabaniIslemlerimiz dbOku = new SQLLiteVeritabaniIslemlerimiz(context, null, context.getResources().getInteger(R.integer.db_version));
            while (rs.next()) {
                veriler.add(rs.getString(kolon1) + ";" + rs.getString(kolon0) + ";" + rs.getString(kolon2));
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("MikroRehber3Kolonlu", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    //4 KOLONLU REHBER
    public ArrayList<String> MikroRehber4Kolonlu(Context context, String kolon0, String kolon1, String kolon2, String kolon3, String tablo, String kolonAdi, String where) {
        ArrayList<String> veriler = new ArrayList<>();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            stmt = conn.createStatement();
            // Query timeout ekle (30 saniye)
            stmt.setQueryTimeout(30);
            String sql = "SELECT " + kolon0 + "," + kolon1 + "," + kolon2 + "," + kolon3 + " FROM " + tablo + " WITH (NOLOCK) " + kolonAdi + " " + where;
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                veriler.add(rs.getString(kolon0) + ";" + rs.getString(kolon1) + ";" + rs.getString(kolon2) + ";" + rs.getString(kolon3));
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("MikroRehber4Kolonlu", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    public ArrayList<String> MikroRehberAliasli(Context context, String sth_evrakno_seri, String esk_sth_evrakno_seri, String sth_evrakno_sira, String esk_sth_evrakno_sira, String tablo, String kolonAdi, String where) {
        ArrayList<String> veriler = new ArrayList<>();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            stmt = conn.createStatement();
            // Query timeout ekle (30 saniye)
            stmt.setQueryTimeout(30);
            String sql = "SELECT " + sth_evrakno_seri + " AS " + esk_sth_evrakno_seri + "," + sth_evrakno_sira + " as " + esk_sth_evrakno_sira + " FROM " + tablo + " WITH (NOLOCK) " + kolonAdi + " " + where;
            rs = stmt.executeQuery(sql);
            SQLLiteVeritabaniIslemlerimiz dbOku = new SQLLiteVeritabaniIslemlerimiz(context, null, context.getResources().getInteger(R.integer.db_version));
            while (rs.next()) {
                veriler.add(rs.getString(esk_sth_evrakno_sira) + ";" + rs.getString(esk_sth_evrakno_seri));
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("MikroRehberAliasli", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    public ArrayList<String> MikroRehberGenel(Context context, String[] kolonlar, String sql) {
        ArrayList<String> veriler = new ArrayList<>();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            stmt = conn.createStatement();
            // Query timeout ekle (30 saniye)
            stmt.setQueryTimeout(30);
            String sql2 = sql;
            rs = stmt.executeQuery(sql2);
            SQLLiteVeritabaniIslemlerimiz dbOku = new SQLLiteVeritabaniIslemlerimiz(context, null, context.getResources().getInteger(R.integer.db_version));
            while (rs.next()) {
                String liste = "";
                if (kolonlar.length > 0) {
                    for (int i = 0; i < kolonlar.length; i++) {
                        if (i == 0) {
                            liste = rs.getString(kolonlar[i]);
                        } else {
                            liste += ";" + rs.getString(kolonlar[i]);
                        }
                    }
                    veriler.add(liste);
                }
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("MikroRehberGenel", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return veriler;
    }

    public String SonStokHarEvrakSeri(Context context, int depo_no, int stokHarTip, int stok_har_cins, int karsiIslTipEvrakTipi) {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        String sonuc = "";
        // Evrak seri eki tanımlı değilse son seri veritabanından okunur
        if (GlobalVariables.kullanilacakEvrakSeriEk.equals("")) {
            try {
                conn = SQLConnectionHelper.getConnection();
                stmt = conn.createStatement();
                // Query timeout ekle (30 saniye)
                stmt.setQueryTimeout(30);
                String sql = "SET DATEFORMAT ymd SELECT TOP 1 sth_evrakno_seri as SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_giris_depo_no='" + depo_no + "' AND sth_tip=" + stokHarTip + " AND sth_evraktip=" + karsiIslTipEvrakTipi + " and sth_evrakno_seri<>'' order by sth_create_date DESC";
                rs = stmt.executeQuery(sql);
                SQLLiteVeritabaniIslemlerimiz dbOku = new SQLLiteVeritabaniIslemlerimiz(context, null, context.getResources().getInteger(R.integer.db_version));
                if (rs.next()) {
                    sonuc = rs.getString("SONUC");
                }
                rs.close();
                stmt.close();
                if (GlobalVariables.seriNoElterminalineGoremi) {
                    sonuc = "AND" + GlobalVariables.terminalNumarasi;
                }
            } catch (Exception e) {
                sonuc = "ANDROID" + GlobalVariables.terminalNumarasi.toString();
                // Hata olursa varsayılan seri kullanılacak
                Log.e("SonStokHarEvrakSeri", "Error: " + e.getMessage());
            } finally {
                SQLConnectionHelper.closeConnection();
            }
        } else {
            sonuc = GlobalVariables.kullanilacakEvrakSeriEk + GlobalVariables.girisYapanKullaniciAdi;
        }
        return sonuc;
    }

    public String SonEvrakSeriGenel(Context context, int sth_tipi, int sth_cinsi, int sth_evrak_tip, String tabloAdi) {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        String sonuc = "";
        // Evrak seri eki tanımlı değilse son seri veritabanından okunur
        if (GlobalVariables.kullanilacakEvrakSeriEk.equals("")) {
            try {
                conn = SQLConnectionHelper.getConnection();
                stmt = conn.createStatement();
                // Query timeout ekle (30 saniye)
                stmt.setQueryTimeout(30);
                String sql = "";
                if (tabloAdi.equals("STOK_HAREKETLERI")) {
                    sql = "SET DATEFORMAT ymd SELECT TOP 1 sth_evrakno_seri as SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_tip=" + sth_tipi + " AND sth_evraktip=" + sth_evrak_tip + " order by sth_create_date DESC";
                } else if (tabloAdi.equals("SIPARISLER")) {
                    sql = "SET DATEFORMAT ymd SELECT TOP 1 sip_evrakno_seri as SONUC FROM SIPARISLER WITH (NOLOCK) WHERE sip_tip=" + sth_tipi + " AND sip_cins=" + sth_cinsi + " order by sip_create_date DESC";
                } else if (tabloAdi.equals("PROFORMA_SIPARISLER")) {
                    sql = "SET DATEFORMAT ymd SELECT TOP 1 pro_evrakno_seri as SONUC FROM PROFORMA_SIPARISLER WITH (NOLOCK) WHERE pro_tipi=" + sth_tipi + " AND pro_cinsi=" + sth_cinsi + " order by pro_create_date DESC";
                } else if (tabloAdi.equals("DEPOLAR_ARASI_SIPARISLER")) {
                    sql = "SET DATEFORMAT ymd SELECT TOP 1 ssip_evrakno_seri as SONUC FROM DEPOLAR_ARASI_SIPARISLER WITH (NOLOCK) order by ssip_create_date DESC";
                } else if (tabloAdi.equals("KONSINYE_HAREKETLERI")) {
                    sql = "SET DATEFORMAT ymd SELECT TOP 1 kon_evrakno_seri as SONUC FROM KONSINYE_HAREKETLERI WITH (NOLOCK) WHERE kon_tip=" + sth_tipi + " order by kon_create_date DESC";
                } else {
                    // Bilinmeyen tablo için güvenli varsayılan değer
                    sql = "SET DATEFORMAT ymd SELECT TOP 1 sth_evrakno_seri as SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE 1=0 AND sth_tip=" + sth_tipi + " AND sth_evraktip=" + sth_evrak_tip + " order by sth_create_date DESC";
                }
                rs = stmt.executeQuery(sql);
                SQLLiteVeritabaniIslemlerimiz dbOku = new SQLLiteVeritabaniIslemlerimiz(context, null, context.getResources().getInteger(R.integer.db_version));
                if (rs.next()) {
                    sonuc = rs.getString("SONUC");
                }
                rs.close();
                stmt.close();
                if (GlobalVariables.seriNoElterminalineGoremi) {
                    sonuc = "AND" + GlobalVariables.terminalNumarasi;
                }
            } catch (Exception e) {
                sonuc = "ANDROID" + GlobalVariables.terminalNumarasi.toString();
                // Hata olursa varsayılan seri kullanılacak
                Log.e("SonEvrakSeriGenel", "Error: " + e.getMessage());
            } finally {
                SQLConnectionHelper.closeConnection();
            }
        } else {
            sonuc = GlobalVariables.kullanilacakEvrakSeriEk + GlobalVariables.girisYapanKullaniciAdi;
        }
        return sonuc;
    }

    public String SonStokHarEvrakSeriDeposuz(Context context, int stokHarTip, int stok_har_cins, int karsiIslTipEvrakTipi) {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        String sonuc = "";
        // Evrak seri eki tanımlı değilse son seri veritabanından okunur
        if (GlobalVariables.kullanilacakEvrakSeriEk.equals("")) {
            try {
                conn = SQLConnectionHelper.getConnection();
                stmt = conn.createStatement();
                // Query timeout ekle (30 saniye)
                stmt.setQueryTimeout(30);
                String sql = "SET DATEFORMAT ymd SELECT TOP 1 sth_evrakno_seri as SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_tip=" + stokHarTip + " AND sth_evraktip=" + karsiIslTipEvrakTipi + " and sth_evrakno_seri<>'' order by sth_create_date DESC";
                rs = stmt.executeQuery(sql);
                SQLLiteVeritabaniIslemlerimiz dbOku = new SQLLiteVeritabaniIslemlerimiz(context, null, context.getResources().getInteger(R.integer.db_version));
                if (rs.next()) {
                    sonuc = rs.getString("SONUC");
                }
                rs.close();
                stmt.close();
                if (GlobalVariables.seriNoElterminalineGoremi) {
                    sonuc = "AND" + GlobalVariables.terminalNumarasi;
                }
            } catch (Exception e) {
                sonuc = "ANDROID" + GlobalVariables.terminalNumarasi.toString();
                // Hata olursa varsayılan seri kullanılacak
                Log.e("SonStokHarEvrakSeriDeposuz", "Error: " + e.getMessage());
            } finally {
                SQLConnectionHelper.closeConnection();
            }
        } else {
            sonuc = GlobalVariables.kullanilacakEvrakSeriEk + GlobalVariables.girisYapanKullaniciAdi;
        }
        return sonuc;
    }

    public String SonEvrakSeriAdresYerDegistirme(Context context) {
        String evrak_seri_adres_yerdegistirme = "AY";
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            stmt = conn.createStatement();
            // Query timeout ekle (30 saniye)
            stmt.setQueryTimeout(30);
            String sql = "SET DATEFORMAT ymd SELECT MAX(EVRAKSERI) as SONUC FROM MBTADRESYERLESIM WITH (NOLOCK) WHERE EVRAKTIPI='YERDEGISTIRME'";
            rs = stmt.executeQuery(sql);
            SQLLiteVeritabaniIslemlerimiz dbOku = new SQLLiteVeritabaniIslemlerimiz(context, null, context.getResources().getInteger(R.integer.db_version));
            if (rs.next()) {
                evrak_seri_adres_yerdegistirme = rs.getString("SONUC");
            }
            rs.close();
            stmt.close();
            if (GlobalVariables.seriNoElterminalineGoremi) {
                evrak_seri_adres_yerdegistirme = "ANDAY" + GlobalVariables.terminalNumarasi;
            }
        } catch (Exception e) {
            evrak_seri_adres_yerdegistirme = "ANDROID" + GlobalVariables.terminalNumarasi.toString();
            // Hata olursa varsayılan seri kullanılacak
            Log.e("SonEvrakSeriAdresYerDegistirme", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return evrak_seri_adres_yerdegistirme;
    }

    public Integer SonAdresYerdegistirmeEvrakNo(Context context, String evrakseri) {
        Integer sonuc = 0;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String sql = "SELECT ISNULL(MAX(EVRAKSIRA),1) as SONUC FROM MBTADRESYERLESIM WITH (NOLOCK) WHERE EVRAKSERI=?";
            stmt = conn.prepareStatement(sql);
            // Query timeout ekle (30 saniye)
            stmt.setQueryTimeout(30);
            stmt.setString(1, evrakseri);
            rs = stmt.executeQuery();
            SQLLiteVeritabaniIslemlerimiz dbOku = new SQLLiteVeritabaniIslemlerimiz(context, null, context.getResources().getInteger(R.integer.db_version));
            if (rs.next()) {
                sonuc = Integer.parseInt(rs.getString("SONUC")) + 1;
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("SonAdresYerdegistirmeEvrakNo", "Error: " + e.getMessage());
            sonuc = 0;
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public Integer SonStokHarEvrakNo(Context context, String kacinci_evrakseri, int stok_har_cins, int stokHarTip, int karsiIslTipEvrakTipi, int ikinci_depo_no) {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Integer sonuc = 0;
        try {
            conn = SQLConnectionHelper.getConnection();
            String sql = "SET DATEFORMAT ymd SELECT ISNULL(MAX(sth_evrakno_sira),1) as SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_evrakno_seri=?  AND sth_tip=" + stokHarTip + " AND sth_evraktip=" + karsiIslTipEvrakTipi + " and (sth_cikis_depo_no=" + ikinci_depo_no + " or sth_giris_depo_no=" + ikinci_depo_no + ")";
            if (stok_har_cins == 6) {
                sql = "SET DATEFORMAT ymd SELECT ISNULL(MAX(sth_evrakno_sira),1) as SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_evrakno_seri=?  AND sth_cins=" + stok_har_cins + " AND sth_tip=" + stokHarTip + " AND sth_evraktip=" + karsiIslTipEvrakTipi;
            }
            stmt = conn.prepareStatement(sql);
            // Query timeout ekle (30 saniye)
            stmt.setQueryTimeout(30);
            stmt.setString(1, kacinci_evrakseri);
            rs = stmt.executeQuery();
            SQLLiteVeritabaniIslemlerimiz dbOku = new SQLLiteVeritabaniIslemlerimiz(context, null, context.getResources().getInteger(R.integer.db_version));
            if (rs.next()) {
                sonuc = Integer.parseInt(rs.getString("SONUC"));
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("SonStokHarEvrakNo", "Error: " + e.getMessage());
            sonuc = 0;
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        if (sonuc == null) {
            sonuc = 0;
        }
        return sonuc + 1;
    }

    public Integer SonStokHarEvrakNoDeposuz(Context context, String kacinci_evrakseri, int stok_har_cins, int stokHarTip, int karsiIslTipEvrakTipi) {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Integer sonuc = 0;
        try {
            conn = SQLConnectionHelper.getConnection();
            String sql = "SET DATEFORMAT ymd SELECT ISNULL(MAX(sth_evrakno_sira),0) as SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_evrakno_seri=?  AND sth_evraktip=" + karsiIslTipEvrakTipi;
            if (stok_har_cins == 6) {
                sql = "SET DATEFORMAT ymd SELECT ISNULL(MAX(sth_evrakno_sira),0) as SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_evrakno_seri=?  AND sth_cins=" + stok_har_cins + " AND sth_tip=" + stokHarTip + " AND sth_evraktip=" + karsiIslTipEvrakTipi;
            }
            stmt = conn.prepareStatement(sql);
            // Query timeout ekle (30 saniye)
            stmt.setQueryTimeout(30);
            stmt.setString(1, kacinci_evrakseri);
            rs = stmt.executeQuery();
            SQLLiteVeritabaniIslemlerimiz dbOku = new SQLLiteVeritabaniIslemlerimiz(context, null, context.getResources().getInteger(R.integer.db_version));
            if (rs.next()) {
                sonuc = Integer.parseInt(rs.getString("SONUC")) + 1;
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("SonStokHarEvrakNoDeposuz", "Error: " + e.getMessage());
            sonuc = 0;
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        if (sonuc == null) {
            sonuc = 1;
        }
        if (sonuc == 0) {
            sonuc = 1;
        }
        return sonuc;
    }

    public Integer SonEvrakNoGenel(Context context, String evrakSeri, int cins, int tip, int evrakTip, String tabloAdi)
    {
        Integer cikisDegeri;
        cikisDegeri = 0;
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "";
            Statement sorgu = testConnection.createStatement();
            sorgu.setQueryTimeout(30);
            if (tabloAdi.equals("STOK_HAREKETLERI"))
            {
                sql = "SET DATEFORMAT ymd " +
                        "SELECT ISNULL(MAX(sth_evrakno_sira),0) as SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_evrakno_seri='" + evrakSeri + "'  AND sth_tip=" + tip + "";
                if (cins == 6)
                    sql = "SET DATEFORMAT ymd " +
                            "SELECT ISNULL(MAX(sth_evrakno_sira),0) as SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_evrakno_seri='" + evrakSeri + "'  AND sth_cins=" + cins + " AND sth_tip=" + tip + " AND sth_evraktip=" + evrakTip ;
            }
            else if (tabloAdi.equals("SIPARISLER"))
            {
                sql = "SET DATEFORMAT ymd " +
                        "SELECT ISNULL(MAX(sip_evrakno_sira),0) as SONUC FROM SIPARISLER WITH (NOLOCK) WHERE sip_evrakno_seri='" + evrakSeri + "'  AND sip_tip=" + tip + " AND sip_cins=" + cins + "";
            }
            else if (tabloAdi.equals("DEPOLAR_ARASI_SIPARISLER"))
            {
                sql = "SET DATEFORMAT ymd " +
                        "SELECT ISNULL(MAX(ssip_evrakno_sira),0) as SONUC FROM DEPOLAR_ARASI_SIPARISLER WITH (NOLOCK) WHERE ssip_evrakno_seri='" + evrakSeri + "'";
            }
            else if (tabloAdi.equals("PROFORMA_SIPARISLER"))
            {
                sql = "SET DATEFORMAT ymd " +
                        "SELECT ISNULL(MAX(pro_evrakno_sira),0) as SONUC FROM PROFORMA_SIPARISLER WITH (NOLOCK) WHERE pro_evrakno_seri='" + evrakSeri + "'  AND pro_tipi=" + tip + " AND pro_cinsi=" + cins + "";
            }
            else if (tabloAdi.equals("KONSINYE_HAREKETLERI"))
            {
                sql = "SET DATEFORMAT ymd " +
                        "SELECT ISNULL(MAX(kon_evrakno_sira),0) as SONUC FROM KONSINYE_HAREKETLERI WITH (NOLOCK) WHERE kon_evrakno_seri='" + evrakSeri + "'  AND kon_tip=" + tip + "";
            }
            ResultSet sorguSonuc = sorgu.executeQuery(sql);
            SQLLiteVeritabaniIslemlerimiz helper = new SQLLiteVeritabaniIslemlerimiz(context, null,context.getResources().getInteger(R.integer.db_version));
            if (sorguSonuc.next())
            {
                cikisDegeri = Integer.parseInt(sorguSonuc.getString("SONUC")) + 1;
            }
            sorguSonuc.close();
            sorgu.close();
        } catch (Exception e) {
            cikisDegeri = 1;
            Log.e("SonEvrakNoGenel", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        if (cikisDegeri == null)
            cikisDegeri = 1;
        if (cikisDegeri == 0)
            cikisDegeri = 1;
        return  cikisDegeri;
    }

    public Integer SonMBTsayimFisNo(Context context, String terminalNo) {
        Integer cikisDegeri = 0;
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "";
            Statement sorgu = testConnection.createStatement();
            sorgu.setQueryTimeout(30);

            sql = "SET DATEFORMAT ymd " +
                    "select TOP 1 EVRAKSIRA as SONUC from MBTSAYIMFISNO WHERE TERMINALNO=" + terminalNo +" ORDER BY ID DESC";

            ResultSet sorguSonuc = sorgu.executeQuery(sql);
            SQLLiteVeritabaniIslemlerimiz helper = new SQLLiteVeritabaniIslemlerimiz(context, null,
                    context.getResources().getInteger(R.integer.db_version));

            if (sorguSonuc.next()) {
                cikisDegeri = Integer.parseInt(sorguSonuc.getString("SONUC"));
            }
            sorguSonuc.close();
            sorgu.close();
        } catch (Exception e) {
            cikisDegeri = 0;
            Log.e("MikroIslemleri", "SonMBTsayimFisNo Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        if (cikisDegeri == null)
            cikisDegeri = 1;
        if (cikisDegeri == 0)
            cikisDegeri = 1;
        return cikisDegeri;
    }

    public static boolean SQLCalistirStatic(String sql) {
        int sonuc = 0;
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            Statement sorgu = testConnection.createStatement();
            sorgu.setQueryTimeout(30);
            sonuc = sorgu.executeUpdate(sql);
            sorgu.close();
        } catch (Exception e) {
            sonuc = 0;
            Log.e("SQLCalistirStatic", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        if(sonuc > 0)
            return true;
        return false;
    }

    public static boolean SQLCalistirStaticProcedure(String sql) {
        int sonuc = 0;
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            Statement sorgu = testConnection.createStatement();
            sorgu.setQueryTimeout(30);
            ResultSet sorguSonuc = sorgu.executeQuery(sql);
            if (sorguSonuc.next())
                sonuc = 1;
            sorguSonuc.close();
            sorgu.close();
        } catch (Exception e) {
            sonuc = 0;
            Log.e("SQLCalistirStaticProcedure", "Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        if(sonuc > 0)
            return true;
        return false;
    }

    public boolean SQLCalistir(String sql) {
        int sonuc = 0;
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            Statement sorgu = testConnection.createStatement();
            sorgu.setQueryTimeout(30);
            sonuc = sorgu.executeUpdate(sql);
            sorgu.close();
        } catch (Exception e) {
            sonuc = 0;
            Log.e("MikroIslemleri", "SQLCalistir Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        if(sonuc > 0)
            return true;
        return false;
    }

    public boolean StokKoduVarmi(String stokKodu) {
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "SELECT * FROM STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
            PreparedStatement sorgu = testConnection.prepareStatement(sql);
            sorgu.setQueryTimeout(30);
            sorgu.setString(1, stokKodu);
            ResultSet sorguSonuc = sorgu.executeQuery();
            Boolean cikisDegeri = sorguSonuc.next();
            sorguSonuc.close();
            sorgu.close();
            return cikisDegeri;
        } catch (Exception e) {
            Log.e("MikroIslemleri", "StokKoduVarmi Error: " + e.getMessage());
            return false;
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    public double SatinAlmaSartiFiyati(String stokKodu, String carininKodu, int miktar) {
        double cikisDegeri = 0.0;
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "SELECT dbo.fn_SatinAlmaSartiFiyati(GETDATE(),?,?," + miktar + ",NULL,NULL,1) as SONUC FROM STOKLAR WHERE sto_kod=?";
            PreparedStatement sorgu = testConnection.prepareStatement(sql);
            sorgu.setQueryTimeout(30);
            sorgu.setString(1, stokKodu);
            sorgu.setString(2, carininKodu);
            sorgu.setString(3, stokKodu);
            ResultSet sorguSonuc = sorgu.executeQuery();
            if (sorguSonuc.next())
                cikisDegeri = sorguSonuc.getDouble("SONUC");
            sorguSonuc.close();
            sorgu.close();
        } catch (Exception e) {
            cikisDegeri = 0.0;
            Log.e("MikroIslemleri", "SatinAlmaSartiFiyati Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return cikisDegeri;
    }

    public double SatinAlmaSartiFiyatiCarisiz(String stokKodu, int miktar) {
        double cikisDegeri = 0.0;
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "SELECT dbo.fn_SatinAlmaSartiFiyatiCarisiz(GETDATE(),?,0,NULL,NULL,1) as SONUC FROM STOKLAR WHERE sto_kod=?";
            PreparedStatement sorgu = testConnection.prepareStatement(sql);
            sorgu.setQueryTimeout(30);
            sorgu.setString(1, stokKodu);
            sorgu.setString(2, stokKodu);
            ResultSet sorguSonuc = sorgu.executeQuery();
            if (sorguSonuc.next())
                cikisDegeri = sorguSonuc.getDouble("SONUC");
            sorguSonuc.close();
            sorgu.close();
        } catch (Exception e) {
            cikisDegeri = 0.0;
            Log.e("MikroIslemleri", "SatinAlmaSartiFiyatiCarisiz Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return cikisDegeri;
    }

    public String StokKolonOkuString(String stokKodu, String kolonAdi) {
        String cikisDegeri = "";
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "SELECT " + kolonAdi + " as SONUC FROM STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
            PreparedStatement sorgu = testConnection.prepareStatement(sql);
            sorgu.setQueryTimeout(30);
            sorgu.setString(1, stokKodu);
            ResultSet sorguSonuc = sorgu.executeQuery();
            if (sorguSonuc.next())
                cikisDegeri = sorguSonuc.getString("SONUC");
            sorguSonuc.close();
            sorgu.close();
        } catch (Exception e) {
            cikisDegeri = "";
            Log.e("MikroIslemleri", "StokKolonOkuString Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return cikisDegeri;
    }

    public String StokTedarikcisiKimDepoBazliBarkodtan(String carkodu,String depoNo) {
        String cikisDegeri = "";
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "select  sdp_sat_cari_kod AS SONUC from STOK_DEPO_DETAYLARI WITH (NOLOCK) ,BARKOD_TANIMLARI WITH (NOLOCK)  WHERE STOK_DEPO_DETAYLARI.sdp_depo_kod=BARKOD_TANIMLARI.bar_stokkodu AND BARKOD_TANIMLARI.bar_kodu=? and STOK_DEPO_DETAYLARI.sdp_depo_no=?";
            PreparedStatement sorgu = testConnection.prepareStatement(sql);
            sorgu.setQueryTimeout(30);
            sorgu.setString(1, carkodu);
            sorgu.setString(2, depoNo);
            ResultSet sorguSonuc = sorgu.executeQuery();
            if (sorguSonuc.next())
                cikisDegeri = sorguSonuc.getString("SONUC");
            sorguSonuc.close();
            sorgu.close();
        } catch (Exception e) {
            cikisDegeri = "";
            Log.e("MikroIslemleri", "StokTedarikcisiKimDepoBazliBarkodtan Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return cikisDegeri;
    }

    public String StokTedarikcisiKimStokKartindanStokKodu(String stokKodu) {
        String cikisDegeri = "";
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "select sto_sat_cari_kod AS SONUC from STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
            PreparedStatement sorgu = testConnection.prepareStatement(sql);
            sorgu.setQueryTimeout(30);
            sorgu.setString(1, stokKodu);
            ResultSet sorguSonuc = sorgu.executeQuery();
            if (sorguSonuc.next())
                cikisDegeri = sorguSonuc.getString("SONUC");
            sorguSonuc.close();
            sorgu.close();
        } catch (Exception e) {
            cikisDegeri = "";
            Log.e("MikroIslemleri", "StokTedarikcisiKimStokKartindanStokKodu Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return cikisDegeri;
    }
    public String StokTedarikcisiKimDepoBazliStokKodundan(String stokKodu,String depoNo) {
        String cikisDegeri = "";
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "select  sdp_sat_cari_kod AS SONUC from STOK_DEPO_DETAYLARI WITH (NOLOCK) ,BARKOD_TANIMLARI WITH (NOLOCK)  WHERE STOK_DEPO_DETAYLARI.sdp_depo_kod=BARKOD_TANIMLARI.bar_stokkodu AND BARKOD_TANIMLARI.bar_stokkodu=? and STOK_DEPO_DETAYLARI.sdp_depo_no=?";
            PreparedStatement sorgu = testConnection.prepareStatement(sql);
            sorgu.setQueryTimeout(30);
            sorgu.setString(1, stokKodu);
            sorgu.setString(2, depoNo);
            ResultSet sorguSonuc = sorgu.executeQuery();
            if (sorguSonuc.next())
                cikisDegeri = sorguSonuc.getString("SONUC");
            sorguSonuc.close();
            sorgu.close();
        } catch (Exception e) {
            cikisDegeri = "";
            Log.e("MikroIslemleri", "StokTedarikcisiKimDepoBazliStokKodundan Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return cikisDegeri;
    }
    public Integer StokKolonOkuInteger(String stokKodu, String kolonAdi) {
        Integer cikisDegeri = 0;
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "SELECT " + kolonAdi + " as SONUC FROM STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
            PreparedStatement sorgu = testConnection.prepareStatement(sql);
            sorgu.setQueryTimeout(30);
            sorgu.setString(1, stokKodu);
            ResultSet sorguSonuc = sorgu.executeQuery();
            if (sorguSonuc.next())
                cikisDegeri = sorguSonuc.getInt("SONUC");
            sorguSonuc.close();
            sorgu.close();
        } catch (Exception e) {
            cikisDegeri = 0;
            Log.e("MikroIslemleri", "StokKolonOkuInteger Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return cikisDegeri;
    }

    public boolean BarkodVarmi(String barkod) {
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "SELECT * FROM BARKOD_TANIMLARI WITH (NOLOCK) WHERE bar_kodu=?";
            PreparedStatement sorgu = testConnection.prepareStatement(sql);
            sorgu.setQueryTimeout(30);
            sorgu.setString(1, barkod);
            ResultSet sorguSonuc = sorgu.executeQuery();
            Boolean cikisDegeri = sorguSonuc.next();
            sorguSonuc.close();
            sorgu.close();
            return cikisDegeri;
        } catch (Exception e) {
            Log.e("MikroIslemleri", "BarkodVarmi Error: " + e.getMessage());
            return false;
        } finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    public boolean partiLotKaydetSKTli(String stokKodu,String partiKodu,int lotNo, String SKTTarih)
    {
        String Sql="SET DATEFORMAT ymd INSERT INTO [PARTILOT]([pl_DBCno],[pl_SpecRECno],[pl_iptal],[pl_fileid],[pl_hidden],[pl_kilitli],[pl_degisti],[pl_checksum],[pl_create_user],[pl_create_date],[pl_lastup_user],[pl_lastup_date],[pl_ozelkod1],[pl_ozelkod2],[pl_ozelkod3],[pl_partikodu],[pl_lotno],[pl_stokkodu],[pl_aciklama],[pl_olckalkdeg_deg1],[pl_olckalkdeg_deg2],[pl_olckalkdeg_deg3],[pl_olckalkdeg_deg4],[pl_olckalkdeg_deg5]," +
                "[pl_olckalkdeg_deg6],[pl_olckalkdeg_deg7],[pl_olckalkdeg_deg8],[pl_olckalkdeg_deg9],[pl_olckalkdeg_deg10],[pl_olckalkdeg_aciklama1],[pl_olckalkdeg_aciklama2],[pl_olckalkdeg_aciklama3],[pl_olckalkdeg_aciklama4],[pl_olckalkdeg_aciklama5],[pl_olckalkdeg_aciklama6],[pl_olckalkdeg_aciklama7],[pl_olckalkdeg_aciklama8],[pl_olckalkdeg_aciklama9],[pl_olckalkdeg_aciklama10]," +
                "[pl_son_kullanim_tar],[pl_DaraliKilo],[pl_SafiKilo],[pl_En],[pl_Boy],[pl_Yukseklik],[pl_OzgulAgirlik],[pl_kod1],[pl_kod2],[pl_kod3],[pl_kod4],[pl_kod5],[pl_kod6],[pl_kod7],[pl_kod8],[pl_kod9],[pl_kod10],[pl_uretim_tar]) VALUES" +
                " (0,0,0,153,0,0,0,0,1,GETDATE(),1,GETDATE(),'','','', '" +
                partiKodu + "','"+String.valueOf(lotNo) + "','" + stokKodu + "','',0,0,0,0,0,0,0,0,0,0,'','','','','','','','','','','" + SKTTarih +
                "',0,0,0,0,0,0,'','','','','','','','','','',getdate())";
        /*PARTİ LOT KARTIN AÇILMASINI SAĞLAYAN SQL KISMI*/
        StokKartiAc kart=new StokKartiAc();
        kart.setStokKodu(stokKodu);
        kart.setStokAdi("");
        kart.setDetayTakip(2);
        kart.setBarkod(stokKodu + ";" + partiKodu + ";" + String.valueOf(lotNo));
        kart.setID(0);
        kart.setPartiKodu(partiKodu);
        kart.setLotNo(lotNo);
        PartiLotBarkodKartiAc(kart);
        return SQLCalistirStatic(Sql);
    }
    public boolean StokDepoBazliPasifmi(String stokKodu,int depo) {
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "SELECT sdp_Pasif_fl AS SONUC FROM STOK_DEPO_DETAYLARI   WITH (NOLOCK) where sdp_depo_no=? AND sdp_depo_kod=? and sdp_Pasif_fl=1";
            PreparedStatement sorgu = testConnection.prepareStatement(sql);
            sorgu.setQueryTimeout(30);
            sorgu.setInt(1, depo);
            sorgu.setString(2, stokKodu);
            ResultSet sorguSonuc = sorgu.executeQuery();
            Boolean cikisDegeri = false;
            if (sorguSonuc.next())
                cikisDegeri = sorguSonuc.getBoolean("SONUC") == false ? false : true;
            sorguSonuc.close();
            sorgu.close();
            return cikisDegeri;
        } catch (Exception e) {
            Log.e("MikroIslemleri", "StokDepoBazliPasifmi Error: " + e.getMessage());
            return false;
        }
        finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    public boolean StokDepoBazliPasifVeMalKabulDursunMu(String stokKodu,int depo) {
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "SELECT sdp_malkabuldursun AS SONUC FROM STOK_DEPO_DETAYLARI   WITH (NOLOCK) where sdp_depo_no=? AND sdp_depo_kod=? and sdp_Pasif_fl=1";
            PreparedStatement sorgu = testConnection.prepareStatement(sql);
            sorgu.setQueryTimeout(30);
            sorgu.setInt(1, depo);
            sorgu.setString(2, stokKodu);
            ResultSet sorguSonuc = sorgu.executeQuery();
            Boolean cikisDegeri = false;
            if (sorguSonuc.next())
                cikisDegeri = sorguSonuc.getBoolean("SONUC") == false ? false : true;
            sorguSonuc.close();
            sorgu.close();
            return cikisDegeri;
        } catch (Exception e) {
            Log.e("MikroIslemleri", "StokDepoBazliPasifVeMalKabulDursunMu Error: " + e.getMessage());
            return false;
        }
        finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    public boolean StokDepoBazliPasifVeSatisDursunMu(String stokKodu,int depo) {
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "SELECT sdp_satisdursun AS SONUC FROM STOK_DEPO_DETAYLARI   WITH (NOLOCK) where sdp_depo_no=? AND sdp_depo_kod=? and sdp_Pasif_fl=1";
            PreparedStatement sorgu = testConnection.prepareStatement(sql);
            sorgu.setQueryTimeout(30);
            sorgu.setInt(1, depo);
            sorgu.setString(2, stokKodu);
            ResultSet sorguSonuc = sorgu.executeQuery();
            Boolean cikisDegeri = false;
            if (sorguSonuc.next())
                cikisDegeri = sorguSonuc.getBoolean("SONUC") == false ? false : true;
            sorguSonuc.close();
            sorgu.close();
            return cikisDegeri;
        } catch (Exception e) {
            Log.e("MikroIslemleri", "StokDepoBazliPasifVeSatisDursunMu Error: " + e.getMessage());
            return false;
        }
        finally {
            SQLConnectionHelper.closeConnection();
        }
    }
    public boolean StokDepoBazliPasifVeSiparisDursunMu(String stokKodu,int depo) {
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "SELECT sdp_sipdursun AS SONUC FROM STOK_DEPO_DETAYLARI   WITH (NOLOCK) where sdp_depo_no=? AND sdp_depo_kod=? and sdp_Pasif_fl=1";
            PreparedStatement sorgu = testConnection.prepareStatement(sql);
            sorgu.setQueryTimeout(30);
            sorgu.setInt(1, depo);
            sorgu.setString(2, stokKodu);
            ResultSet sorguSonuc = sorgu.executeQuery();
            Boolean cikisDegeri = false;
            if (sorguSonuc.next())
                cikisDegeri = sorguSonuc.getBoolean("SONUC") == false ? false : true;
            sorguSonuc.close();
            sorgu.close();
            return cikisDegeri;
        } catch (Exception e) {
            Log.e("MikroIslemleri", "StokDepoBazliPasifVeSiparisDursunMu Error: " + e.getMessage());
            return false;
        }
        finally {
            SQLConnectionHelper.closeConnection();
        }
    }

    public boolean partiLotKisitTumPartileremi(int depo,String stokKodu,String partiKodu,String lotNo) {
        try {
            Connection testConnection = SQLConnectionHelper.getConnection();
            String sql = "SELECT COUNT(*) AS SONUC FROM MBTPARTILOTKISITLAMA   WITH (NOLOCK) WHERE STOKKODU=? AND PARTIKODU=? AND LOTNO=? AND TUMPARTILOT=1";
            PreparedStatement sorgu = testConnection.prepareStatement(sql);
            sorgu.setQueryTimeout(30);
            sorgu.setString(1, stokKodu);
            sorgu.setString(2, partiKodu);
            sorgu.setString(3, lotNo);
            ResultSet sorguSonuc = sorgu.executeQuery();
            Boolean cikisDegeri = false;
            if (sorguSonuc.next())
                cikisDegeri = sorguSonuc.getInt("SONUC") > 0;
            sorguSonuc.close();
            sorgu.close();
            return cikisDegeri;
        } catch (Exception e) {
            Log.e("MikroIslemleri", "partiLotKisitTumPartileremi Error: " + e.getMessage());
            return false;
        }
        finally {
            SQLConnectionHelper.closeConnection();
        }
    }


    public boolean partiLotKisitVarmiPartiPartiLotKartiAdresBazli(int DepoKodu, String AdresKodu, String StokKodu, String PartiKodu, String LotNo) {
        boolean sonuc = false;
        // When partiLotKisitTumPartileremi reports true, no address lookup runs and the method
        // returns false. A database error also returns false, the same as "no restriction".
        boolean partiLotKisitTumPartileremi = partiLotKisitTumPartileremi(DepoKodu, StokKodu, PartiKodu, LotNo);
        if (!partiLotKisitTumPartileremi) {
            try {
                Connection connection = SQLConnectionHelper.getConnection();
                String SQLSorgu = "SELECT COUNT(*) AS SONUC FROM MBTPARTILOTKISITLAMA  WITH (NOLOCK)  " +
                        "WHERE DEPOKODU='" + DepoKodu + "' AND ADRESKODU=? AND STOKKODU=?" +
                        " AND PARTIKODU=? AND LOTNO=?";
                PreparedStatement sorgu = connection.prepareStatement(SQLSorgu);
                sorgu.setString(1, AdresKodu);
                sorgu.setString(2, StokKodu);
                sorgu.setString(3, PartiKodu);
                sorgu.setString(4, LotNo);
                // The timeout is in seconds. A timeout lands in the catch like any other failure.
                sorgu.setQueryTimeout(30);
                ResultSet sonuclar = sorgu.executeQuery();
                if (sonuclar.next()) {
                    int kayitsayisi = sonuclar.getInt("SONUC");
                    if (kayitsayisi != 0) {
                        sonuc = true;
                    }
                }
                sonuclar.close();
                sorgu.close();
            } catch (Exception ex) {
                Log.e("MikroIslemleri", "partiLotKisitVarmiPartiPartiLotKartiAdresBazli Error: " + ex.getMessage());
                sonuc = false;
            } finally {
                SQLConnectionHelper.closeConnection();
            }
        }
        return sonuc;
    }


    /**
     * Returns true when the ramp code exists for the depot. A query error also reads as false.
     */
    public boolean RampaKoduVarmi(String RampaKodu, String DepoKodu) {
        boolean sonuc = false;
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            String SQLSorgu = "SELECT COUNT(*) AS SONUC FROM MBTRAMPAKODLARI WITH (NOLOCK) WHERE RAMPAKODU=? AND DEPOKODU=?";
            PreparedStatement sorgu = connection.prepareStatement(SQLSorgu);
            sorgu.setString(1, RampaKodu);
            sorgu.setString(2, DepoKodu);
            sorgu.setQueryTimeout(30);
            ResultSet sonuclar = sorgu.executeQuery();
            if (sonuclar.next()) {
                int kayitsayisi = sonuclar.getInt("SONUC");
                if (kayitsayisi != 0) {
                    sonuc = true;
                }
            }
            sonuclar.close();
            sorgu.close();
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "RampaKoduVarmi Error: " + ex.getMessage());
            sonuc = false;
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public int StokoduDetayTakip(String StokKodu) {
        int sonuc = 0;
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            String SQLSorgu = "SELECT * FROM STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
            PreparedStatement sorgu = connection.prepareStatement(SQLSorgu);
            sorgu.setString(1, StokKodu);
            sorgu.setQueryTimeout(30);
            ResultSet sonuclar = sorgu.executeQuery();
            if (sonuclar.next()) {
                // The column is read as text and parsed. A missing stock row, a null or
                // non-numeric value, and a real 0 all return 0.
                sonuc = Integer.parseInt(sonuclar.getString("sto_detay_takip"));
            }
            sonuclar.close();
            sorgu.close();
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "StokoduDetayTakip Error: " + ex.getMessage());
            sonuc = 0;
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public int StokHareketSatirNo(String EvrakSeriNo, int EvrakSiraNo, int EvrakTipNo, int sth_tip, int sth_cins, int sth_normal_iade) {
        int sonuc = 0;
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            // MAX falls back to -1 and COUNT tells an empty document from a filled one. With line
            // numbers 0, 1 and 2 the result is 3. An empty document and a failed query both return
            // 0.
            String SQLSorgu = "SELECT ISNULL(MAX(sth_satirno),-1) as SONUC ,Count(*) As KayitSayisi" +
                    " from STOK_HAREKETLERI WHERE sth_evrakno_seri=? AND sth_evrakno_sira=" + EvrakSiraNo + " AND" +
                    " sth_evraktip=" + EvrakTipNo + " AND sth_tip=" + sth_tip + " and sth_cins=" + sth_cins + " AND sth_normal_iade=" + sth_normal_iade;
            PreparedStatement sorgu = connection.prepareStatement(SQLSorgu);
            sorgu.setString(1, EvrakSeriNo);
            sorgu.setQueryTimeout(30);
            ResultSet sonuclar = sorgu.executeQuery();
            int SatirNo = 0;
            int KayitSayisi = 0;
            if (sonuclar.next()) {
                SatirNo = Integer.parseInt(sonuclar.getString("SONUC"));
                KayitSayisi = Integer.parseInt(sonuclar.getString("KayitSayisi"));
            }
            sonuclar.close();
            sorgu.close();
            // The next line number is returned only when the document already has lines
            if (KayitSayisi != 0) {
                sonuc = SatirNo + 1;
            }
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "StokHareketSatirNo Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public int StokHareketSatirNoVirman(String EvrakSeriNo, int EvrakSiraNo, int EvrakTipNo, int sth_tip, int sth_cins) {
        int sonuc = 0;
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            // Only series, sequence and document type filter this count. sth_tip and sth_cins are
            // accepted but never added to the query, so all line types in the document share one
            // numbering.
            String SQLSorgu = "SELECT ISNULL(MAX(sth_satirno),-1) as SONUC ,Count(*) As KayitSayisi" +
                    " from STOK_HAREKETLERI WHERE sth_evrakno_seri=? AND sth_evrakno_sira=" + EvrakSiraNo + " AND" +
                    " sth_evraktip=" + EvrakTipNo;
            PreparedStatement sorgu = connection.prepareStatement(SQLSorgu);
            sorgu.setString(1, EvrakSeriNo);
            sorgu.setQueryTimeout(30);
            ResultSet sonuclar = sorgu.executeQuery();
            int SatirNo = 0;
            int KayitSayisi = 0;
            if (sonuclar.next()) {
                SatirNo = Integer.parseInt(sonuclar.getString("SONUC"));
                KayitSayisi = Integer.parseInt(sonuclar.getString("KayitSayisi"));
            }
            sonuclar.close();
            sorgu.close();
            if (KayitSayisi != 0) {
                sonuc = SatirNo + 1;
            }
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "StokHareketSatirNoVirman Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public int StokHareketSatirNoGenel(String EvrakSeriNo, int EvrakSiraNo, int EvrakTipNo, int sth_tip, int sth_cins, int sth_normal_iade, String Okunanbarkod) {
        int sonuc = 0;
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            String SQLSorgu = "";
            // Okunanbarkod names the table to number. A null value throws here, which the catch
            // turns into a return of 0. Each branch uses exactly one placeholder, the series, so
            // setString(1) below fits every branch.
            if (Okunanbarkod.equals("STOK_HAREKETLERI")) {
                SQLSorgu = "SELECT ISNULL(MAX(sth_satirno),-1) as SONUC ,Count(*) As KayitSayisi" +
                        " from STOK_HAREKETLERI WHERE sth_evrakno_seri=? AND sth_evrakno_sira=" + EvrakSiraNo + " AND" +
                        " sth_evraktip=" + EvrakTipNo + " AND sth_tip=" + sth_tip + " and sth_cins=" + sth_cins + " AND sth_normal_iade=" + sth_normal_iade;
            } else if (Okunanbarkod.equals("SIPARISLER")) {
                // In the order tables sth_tip and sth_cins fill each table's own type and kind
                // columns. sth_normal_iade is used only for STOK_HAREKETLERI.
                SQLSorgu = "SELECT ISNULL(MAX(sip_satirno),-1) as SONUC ,Count(*) As KayitSayisi" +
                        " from SIPARISLER WHERE sip_evrakno_seri=? AND sip_evrakno_sira=" + EvrakSiraNo + " AND sip_tip=" + sth_tip + " and sip_cins=" + sth_cins;
            } else if (Okunanbarkod.equals("DEPOLAR_ARASI_SIPARISLER")) {
                // Depot transfer orders are numbered per series and sequence only; type and kind
                // are not used.
                SQLSorgu = "SELECT ISNULL(MAX(ssip_satirno),-1) as SONUC ,Count(*) As KayitSayisi" +
                        " from DEPOLAR_ARASI_SIPARISLER WHERE ssip_evrakno_seri=? AND ssip_evrakno_sira=" + EvrakSiraNo;
            } else if (Okunanbarkod.equals("PROFORMA_SIPARISLER")) {
                SQLSorgu = "SELECT ISNULL(MAX(pro_satirno),-1) as SONUC ,Count(*) As KayitSayisi" +
                        " from PROFORMA_SIPARISLER WHERE pro_evrakno_seri=? AND pro_evrakno_sira=" + EvrakSiraNo + " AND pro_tipi=" + sth_tip + " and pro_cinsi=" + sth_cins;
            } else if (Okunanbarkod.equals("KONSINYE_HAREKETLERI")) {
                SQLSorgu = "SELECT ISNULL(MAX(kon_satirno),-1) as SONUC ,Count(*) As KayitSayisi" +
                        " from KONSINYE_HAREKETLERI WHERE kon_evrakno_seri=? AND kon_evrakno_sira=" + EvrakSiraNo + " AND kon_tip=" + sth_tip;
            }
            PreparedStatement sorgu = connection.prepareStatement(SQLSorgu);
            sorgu.setString(1, EvrakSeriNo);
            sorgu.setQueryTimeout(30);
            ResultSet sonuclar = sorgu.executeQuery();
            int SatirNo = 0;
            int KayitSayisi = 0;
            if (sonuclar.next()) {
                SatirNo = Integer.parseInt(sonuclar.getString("SONUC"));
                KayitSayisi = Integer.parseInt(sonuclar.getString("KayitSayisi"));
            }
            sonuclar.close();
            sorgu.close();
            if (KayitSayisi != 0) {
                sonuc = SatirNo + 1;
            }
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "StokHareketSatirNoGenel Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public int SayimSatirNo(int EvrakNo, int DepoNo) {
        int sonuc = 0;
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            // Both values are ints, so they are put straight into the SQL. The next line number
            // follows the same rule as StokHareketSatirNo.
            String SQLSorgu = "SELECT ISNULL(MAX(sym_satirno),-1) as SONUC ,Count(*) As KayitSayisi" +
                    " from SAYIM_SONUCLARI WHERE sym_evrakno=" + EvrakNo + " AND sym_depono=" + DepoNo;
            PreparedStatement sorgu = connection.prepareStatement(SQLSorgu);
            sorgu.setQueryTimeout(30);
            ResultSet sonuclar = sorgu.executeQuery();
            int SatirNo = 0;
            int KayitSayisi = 0;
            if (sonuclar.next()) {
                SatirNo = Integer.parseInt(sonuclar.getString("SONUC"));
                KayitSayisi = Integer.parseInt(sonuclar.getString("KayitSayisi"));
            }
            sonuclar.close();
            sorgu.close();
            if (KayitSayisi != 0) {
                sonuc = SatirNo + 1;
            }
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "SayimSatirNo Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public DepoSayimUstBilgiler EvrakUstBilgilerDeposayim(Integer EvrakSiraNo, String terminalno) {
        DepoSayimUstBilgiler sonuc = new DepoSayimUstBilgiler();
        sonuc.setYeniEvrakmi(true);
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            // ORDER BY ID DESC makes the newest header for this terminal and sequence win. The
            // join on dep_no supplies dep_adi, so a header whose depot is not in DEPOLAR is not
            // found and counts as a new document.
            String SQLSorgu = "select * from MBTSAYIMFISNO,DEPOLAR where DEPOKODU=dep_no AND TERMINALNO=? AND EVRAKSIRA='" + EvrakSiraNo + "' ORDER BY ID DESC";
            PreparedStatement sorgu = connection.prepareStatement(SQLSorgu);
            sorgu.setString(1, terminalno);
            sorgu.setQueryTimeout(30);
            ResultSet sonuclar = sorgu.executeQuery();
            if (sonuclar.next()) {
                sonuc.setYeniEvrakmi(false);
                sonuc.setSayimFisno(sonuclar.getInt("EVRAKSIRA"));
                sonuc.setDepoNo(sonuclar.getInt("DEPOKODU"));
                sonuc.setSayimTarihi(sonuclar.getString("TARIH"));
                sonuc.setTerminalNo(sonuclar.getInt("TERMINALNO"));
                sonuc.setDepoAdi(sonuclar.getString("dep_adi"));
            }
            sonuclar.close();
            sorgu.close();
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "EvrakUstBilgilerDeposayim Error: " + ex.getMessage());
            // Callers get null on failure but a non-null object with YeniEvrakmi true when nothing
            // was found, so the two cases stay distinct.
            sonuc = null;
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public DepoSayimUstBilgiler TerminalSayimFisNo(String terminalno, String OkunanBarkod) {
        DepoSayimUstBilgiler sonuc = new DepoSayimUstBilgiler();
        sonuc.setYeniEvrakmi(true);
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            // The scanned barcode is bound as the sequence number. Unlike
            // EvrakUstBilgilerDeposayim, no depot join is made, so the depot name is never set
            // here.
            String SQLSorgu = "select TOP 1 * from MBTSAYIMFISNO WHERE TERMINALNO=? and EVRAKSIRA=?  ORDER BY ID DESC";
            PreparedStatement sorgu = connection.prepareStatement(SQLSorgu);
            sorgu.setString(1, terminalno);
            sorgu.setString(2, OkunanBarkod);
            sorgu.setQueryTimeout(30);
            ResultSet sonuclar = sorgu.executeQuery();
            if (sonuclar.next()) {
                sonuc.setYeniEvrakmi(false);
                sonuc.setSayimFisno(sonuclar.getInt("EVRAKSIRA"));
                sonuc.setDepoNo(sonuclar.getInt("DEPOKODU"));
                sonuc.setSayimTarihi(sonuclar.getString("TARIH"));
                sonuc.setTerminalNo(sonuclar.getInt("TERMINALNO"));
            }
            sonuclar.close();
            sorgu.close();
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "TerminalSayimFisNo Error: " + ex.getMessage());
            sonuc = null;
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public FIFOPartiLot FifoBul_old(String StokKodu, Integer DepoNo) {
        FIFOPartiLot sonuc = new FIFOPartiLot();
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            String SQLSorguSelect = "select TOP 1 AY.DEPONO,AY.ADRESKODU,AY.PARTIKODU,AY.LOTNO,SUM(CASE WHEN AY.GIRISCIKISTIPI='C' THEN -1*AY.MIKTAR ELSE AY.MIKTAR END) AS ADRESTEKIMIKTAR,SKT=pl_son_kullanim_tar,URT=pl_uretim_tar \n";
            String SQLSorgu = SQLSorguSelect +
                    " from MBTADRESYERLESIM AY WITH (NOLOCK),MBTADRESKODLARI AK WITH (NOLOCK),PARTILOT WITH(NOLOCK) WHERE AK.ADRESKODU=AY.ADRESKODU AND AY.DEPONO=AK.DEPONO AND AY.STOKKODU=pl_stokkodu and AY.PARTIKODU=pl_partikodu and AY.LOTNO=pl_lotno AND AY.AKTIF=1  \n" +
                    " and AY.STOKKODU=? AND AY.DEPONO=" + DepoNo + "  \n";
            // Net stock per address is inbound minus outbound: rows marked 'C' count negative, so
            // 10 in and 4 'C' leave 6. HAVING drops addresses whose net is zero or below, and the
            // order picks the earliest expiry date first, then the lowest ONCELIK.
            String SQLSorguGroupByDevamiOrderBy = "" +
                    " GROUP BY AY.DEPONO,PARTIKODU,AY.LOTNO,pl_son_kullanim_tar,pl_uretim_tar,AY.ADRESKODU,AK.ONCELIK \n" +
                    "HAVING SUM(CASE WHEN AY.GIRISCIKISTIPI='C' THEN -1*AY.MIKTAR ELSE AY.MIKTAR END)>0\n" +
                    "ORDER BY pl_son_kullanim_tar ASC,AK.ONCELIK ASC";
            SQLSorgu = SQLSorgu + SQLSorguGroupByDevamiOrderBy;
            PreparedStatement sorgu = connection.prepareStatement(SQLSorgu);
            sorgu.setString(1, StokKodu);
            sorgu.setQueryTimeout(30);
            ResultSet sonuclar = sorgu.executeQuery();
            // TOP 1 returns at most one row, so this loop reads one row and stops. With no row the
            // method returns an empty FIFOPartiLot, not null; null means the query failed.
            while (sonuclar.next()) {
                sonuc.setADRESKODU(sonuclar.getString("ADRESKODU"));
                sonuc.setPARTIKODU(sonuclar.getString("PARTIKODU"));
                sonuc.setLOTNO(sonuclar.getString("LOTNO"));
                sonuc.setSKT(sonuclar.getString("SKT"));
                sonuc.setURT(sonuclar.getString("URT"));
                sonuc.setADRESTEKIMIKTAR(sonuclar.getDouble("ADRESTEKIMIKTAR"));
                break;
            }
            sonuclar.close();
            sorgu.close();
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "FifoBul_old Error: " + ex.getMessage());
            sonuc = null;
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    /**
     * iSiparisMiktari is not read here. The quantity to cover comes from each order's undelivered
     * amount in the database.
     */
    public FIFOPartiLot FifoBul(String pStokKodu, Integer iSiparisMiktari, ArrayList<SecilenSiparisler> sipListe) {
        FIFOPartiLot nFONR = new FIFOPartiLot();
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String sqval = "";
            String sqvalkod = "";

            // Sipariş seri ve sıra değerleri sorguya parametre olarak bağlanır
            for (int i = 0; i < sipListe.size(); i++) {
                // One placeholder per selected order, for the series list. The count must stay
                // equal to sipListe.size(), because the binding loops below fill exactly that
                // many. An empty list leaves "IN ()", which SQL Server rejects. The exception is
                // then caught and the method returns null.
                if (i == 0) sqval = "?";
                else sqval = sqval + "," + "?";
            }
            // Same placeholder count again, for the order number list. These placeholders come
            // after the series ones in the SQL text, so they are bound second.
            for (int i = 0; i < sipListe.size(); i++) {
                if (i == 0) sqvalkod = "?";
                else sqvalkod = sqvalkod + "," + "?";
            }
            // pStokKodu is a String, so this resolves to String.valueOf(Object). A null code
            // becomes the text "null" and matches no stock rather than throwing.
            String stokKodu = String.valueOf(pStokKodu);

            // The query hands back one address to pick from for this stock code. Stock per address
            // and lot is the sum of movements, with 'C' rows counted as negative. Only active rows
            // outside the 'SHA' address with a positive balance are kept. A missing expiry or
            // production date becomes 1900-01-01, so such lots sort first. The running total is
            // ordered by expiry date, then address priority. The CASE takes from each address only
            // what the order still needs after earlier addresses, capped at what the address
            // holds. For example, with 10 still needed and addresses holding 6 and 8, the running
            // totals are 6 and 14. The first address gives 6, since 14 - 8 = 6 is under 10 and 6
            // <= 10. The second gives 10 - 6 = 4. Rows that would give 0 are dropped by the WHERE,
            // so the returned ADRESTEKIMIKTAR is always positive.
            String sqlSorgusu = "-- 1. ADIM: İlgili siparişleri ve karşılanması gereken miktarları bir CTE'ye alalım\n" +
                    "WITH SiparislerCTE AS (\n" +
                    "    SELECT TOP 1\n" +
                    "        sip_evrakno_seri,\n" +
                    "        sip_evrakno_sira,\n" +
                    "        sip_musteri_kod,\n" +
                    "        sip_stok_kod,\n" +
                    "        sip_depono,\n" +
                    "        sip_miktar,\n" +
                    "        (sip_miktar - sip_teslim_miktar) AS KalanMiktar\n" +
                    "    FROM\n" +
                    "        SIPARISLER WITH (NOLOCK)\n" +
                    "    WHERE\n" +
                    "        sip_evrakno_seri IN (" + sqval + ")\n" +
                    "        AND sip_evrakno_sira IN (" + sqvalkod + ")\n" +
                    "        AND sip_teslim_miktar < sip_miktar\n        AND dbo.fn_mbt_DepodakiMiktar(sip_stok_kod,sip_depono,GETDATE())>0\n" +
                    "        AND sip_stok_kod=?\n" +
                    "),\n" +
                    "-- 2. ADIM: Adreslerdeki mevcut stokları, son kullanma tarihleri ve öncelikleriyle birlikte bir CTE'ye alalım\n" +
                    "AdresStoklariCTE AS (\n" +
                    "    SELECT\n" +
                    "        AY.STOKKODU,\n" +
                    "        AY.DEPONO,\n" +
                    "        AK.ADRESKODU,\n" +
                    "        AK.ONCELIK,\n" +
                    "        AY.PARTIKODU,\n" +
                    "        AY.LOTNO,\n" +
                    "        ISNULL(PL.pl_son_kullanim_tar, '1900-01-01') AS SONKULLANMATARIHI,\n" +
                    "        ISNULL(PL.pl_uretim_tar, '1900-01-01') AS URETIMTARIHI,\n" +
                    "        SUM(CASE WHEN AY.GIRISCIKISTIPI = 'C' THEN -1 * AY.MIKTAR ELSE AY.MIKTAR END) AS AdrestekiMiktar\n" +
                    "    FROM\n" +
                    "        MBTADRESYERLESIM AY WITH (NOLOCK)\n" +
                    "        INNER JOIN MBTADRESKODLARI AK WITH (NOLOCK) ON AY.ADRESKODU = AK.ADRESKODU AND AY.DEPONO = AK.DEPONO\n" +
                    "        LEFT JOIN PARTILOT PL WITH (NOLOCK) ON AY.STOKKODU = PL.pl_stokkodu AND AY.PARTIKODU = PL.pl_partikodu AND AY.LOTNO = PL.pl_lotno\n" +
                    "    WHERE\n" +
                    "        AY.AKTIF = 1\n" +
                    "        AND AK.ADRESKODU <> 'SHA'\n" +
                    "    GROUP BY\n" +
                    "        AY.STOKKODU,\n" +
                    "        AY.DEPONO,\n" +
                    "        AK.ADRESKODU,\n" +
                    "        AK.ONCELIK,\n" +
                    "        AY.PARTIKODU,\n" +
                    "        AY.LOTNO,\n" +
                    "        PL.pl_son_kullanim_tar,\n" +
                    "        PL.pl_uretim_tar\n" +
                    "    HAVING\n" +
                    "        SUM(CASE WHEN AY.GIRISCIKISTIPI = 'C' THEN -1 * AY.MIKTAR ELSE AY.MIKTAR END) > 0\n" +
                    "),\n" +
                    "-- 3. ADIM: Siparişleri ve adres stoklarını birleştirip, kümülatif toplam hesaplayalım\n" +
                    "SiralamaVeKümülatifCTE AS (\n" +
                    "    SELECT\n" +
                    "        S.sip_evrakno_seri AS EVRAKSERI,\n" +
                    "        S.sip_evrakno_sira AS EVRAKSIRA,\n" +
                    "        S.sip_musteri_kod AS MUSTERIKODU,\n" +
                    "        S.sip_miktar,\n" +
                    "        S.KalanMiktar,\n" +
                    "        A.ADRESKODU,\n" +
                    "        A.ONCELIK,\n" +
                    "        A.DEPONO,\n" +
                    "        A.STOKKODU,\n" +
                    "        A.PARTIKODU,\n" +
                    "        A.LOTNO,\n" +
                    "        A.AdrestekiMiktar,\n" +
                    "        A.SONKULLANMATARIHI,\n" +
                    "        A.URETIMTARIHI,\n" +
                    "        SUM(A.AdrestekiMiktar) OVER (\n" +
                    "            PARTITION BY S.sip_evrakno_seri, S.sip_evrakno_sira, S.sip_stok_kod\n" +
                    "            ORDER BY A.SONKULLANMATARIHI ASC, A.ONCELIK ASC\n" +
                    "            ROWS BETWEEN UNBOUNDED PRECEDING AND CURRENT ROW\n" +
                    "        ) AS KümülatifStok\n" +
                    "    FROM\n" +
                    "        SiparislerCTE S\n" +
                    "        INNER JOIN AdresStoklariCTE A ON S.sip_stok_kod = A.STOKKODU AND S.sip_depono = A.DEPONO\n" +
                    ")\n" +
                    "-- 4. ADIM: Sonuçları hesaplayarak nihai listeyi oluşturalım\n" +
                    "SELECT TOP 1\n" +
                    "    C.URETIMTARIHI AS URT,\n" +
                    "    C.SONKULLANMATARIHI AS SKT,\n" +
                    "    C.EVRAKSERI,\n" +
                    "    C.EVRAKSIRA,\n" +
                    "    C.MUSTERIKODU,\n" +
                    "    C.sip_miktar AS SIPMIKTAR,\n" +
                    "    C.ADRESKODU,\n" +
                    "    C.ONCELIK,\n" +
                    "    C.DEPONO,\n" +
                    "    C.STOKKODU,\n" +
                    "    S.sto_isim AS STOKADI,\n" +
                    "    C.PARTIKODU,\n" +
                    "    C.LOTNO,\n" +
                    "    CASE\n" +
                    "        WHEN C.KümülatifStok - C.AdrestekiMiktar >= C.KalanMiktar THEN 0\n" +
                    "        WHEN C.KümülatifStok <= C.KalanMiktar THEN C.AdrestekiMiktar\n" +
                    "        ELSE C.KalanMiktar - (C.KümülatifStok - C.AdrestekiMiktar)\n" +
                    "    END AS ADRESTEKIMIKTAR,\n" +
                    "    C.SONKULLANMATARIHI,\n" +
                    "    CH.cari_unvan1 AS UNVAN,\n" +
                    "    '' AS BARKODTEK\n" +
                    "FROM\n" +
                    "    SiralamaVeKümülatifCTE C\n" +
                    "    INNER JOIN STOKLAR S WITH (NOLOCK) ON C.STOKKODU = S.sto_kod\n" +
                    "    INNER JOIN CARI_HESAPLAR CH WITH (NOLOCK) ON C.MUSTERIKODU = CH.cari_kod\n" +
                    "WHERE\n" +
                    "    CASE\n" +
                    "        WHEN C.KümülatifStok - C.AdrestekiMiktar >= C.KalanMiktar THEN 0\n" +
                    "        WHEN C.KümülatifStok <= C.KalanMiktar THEN C.AdrestekiMiktar\n" +
                    "        ELSE C.KalanMiktar - (C.KümülatifStok - C.AdrestekiMiktar)\n" +
                    "    END > 0\n" +
                    "ORDER BY\n" +
                    "    C.SONKULLANMATARIHI ASC,\n" +
                    "    C.ONCELIK ASC,\n" +
                    "    C.STOKKODU ASC,\n" +
                    "    ADRESTEKIMIKTAR DESC";

            PreparedStatement stmt = conn.prepareStatement(sqlSorgusu);
            // Each query is given up to 30 seconds. A timeout surfaces as an exception, which is
            // logged and turned into a null return.
            stmt.setQueryTimeout(30);
            // Binding order must follow placeholder order in the text: all series values, then all
            // order numbers, then the stock code. With n orders the stock code lands at index 2n +
            // 1.
            int paramIndex = 1;
            for (int i = 0; i < sipListe.size(); i++) {
                stmt.setString(paramIndex++, String.valueOf(sipListe.get(i).getSip_evraknoseri()));
            }
            for (int i = 0; i < sipListe.size(); i++) {
                stmt.setString(paramIndex++, String.valueOf(sipListe.get(i).getSip_evraknosira()));
            }
            // The stock code is the last placeholder. paramIndex is not incremented here because
            // nothing follows it.
            stmt.setString(paramIndex, stokKodu);
            ResultSet rs = stmt.executeQuery();

            // No matching row leaves nFONR with its defaults and still returns it. Callers
            // therefore see an empty object when no stock fits, and null only when an exception
            // occurred.
            if (rs.next()) {
                nFONR.setADRESKODU(rs.getString("ADRESKODU"));
                nFONR.setPARTIKODU(rs.getString("PARTIKODU"));
                nFONR.setLOTNO(rs.getString("LOTNO"));
                nFONR.setSKT(rs.getString("SKT"));
                nFONR.setURT(rs.getString("URT"));
                // This is the quantity to pick from this address for the order, not the address's
                // full balance.
                nFONR.setADRESTEKIMIKTAR(rs.getDouble("ADRESTEKIMIKTAR"));
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            // Only the message is logged, so the stack trace is not recorded.
            Log.e("MikroIslemleri", "FifoBul Error: " + e.getMessage());
            return null;
        } finally {
            // This runs on success and also after the catch block's return null, so the connection
            // is released on every path. rs and stmt are only closed on the success path.
            SQLConnectionHelper.closeConnection();
        }
        return nFONR;
    }

    public StokHarUstBilgiler EvrakUstBilgiler(String sth_evrakno_seri, int sth_evrakno_sira, int sth_evraktip, int sth_tip, int sth_cins, int sth_normal_iade) {
        StokHarUstBilgiler ustBilgiler = new StokHarUstBilgiler();
        // A document counts as new until a matching row is found. A null return means a query
        // error, not a new document.
        ustBilgiler.setYeniEvrakmi(true);
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            // A null series becomes the text "null" here and matches no document, so the result
            // reads as a new document.
            String seri = String.valueOf(sth_evrakno_seri);
            // Only the series is bound. The number and type values are ints concatenated into the
            // text, so they can only be numbers.
            String sqlSorgusu = "SELECT TOP 1 * from STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_evrakno_seri=? AND sth_evrakno_sira=" + sth_evrakno_sira + " AND sth_evraktip=" + sth_evraktip + " AND sth_tip=" + sth_tip + " and sth_cins=" + sth_cins + " AND sth_normal_iade=" + sth_normal_iade;
            PreparedStatement stmt = conn.prepareStatement(sqlSorgusu);
            stmt.setQueryTimeout(30);
            stmt.setString(1, seri);
            ResultSet rs = stmt.executeQuery();
            if (rs.next()) {
                // Header fields are copied from the first matching movement row only. Without an
                // ORDER BY, which row that is depends on the server.
                ustBilgiler.setYeniEvrakmi(false);
                ustBilgiler.setSth_tip(rs.getInt("sth_tip"));
                ustBilgiler.setSth_cins(rs.getInt("sth_cins"));
                ustBilgiler.setSth_normal_iade(rs.getInt("sth_normal_iade"));
                ustBilgiler.setSth_evraktip(rs.getInt("sth_evraktip"));
                ustBilgiler.setSth_kilitli(rs.getBoolean("sth_kilitli"));
                ustBilgiler.setSth_evrakno_seri(rs.getString("sth_evrakno_seri"));
                ustBilgiler.setSth_evrakno_sira(rs.getInt("sth_evrakno_sira"));
                ustBilgiler.setSth_tarih(rs.getDate("sth_tarih"));
                ustBilgiler.setSth_belge_no(rs.getString("sth_belge_no"));
                ustBilgiler.setSth_belge_tarih(rs.getDate("sth_belge_tarih"));
                ustBilgiler.setSth_isemri_gider_kodu(rs.getString("sth_isemri_gider_kodu"));
                ustBilgiler.setSth_plasiyer_kodu(rs.getString("sth_plasiyer_kodu"));
                ustBilgiler.setSth_har_doviz_cinsi(rs.getInt("sth_har_doviz_cinsi"));
                ustBilgiler.setSth_giris_depo_no(rs.getString("sth_giris_depo_no"));
                ustBilgiler.setSth_cikis_depo_no(rs.getString("sth_cikis_depo_no"));
                ustBilgiler.setSth_cari_srm_merkezi(rs.getString("sth_cari_srm_merkezi"));
                ustBilgiler.setSth_stok_srm_merkezi(rs.getString("sth_stok_srm_merkezi"));
                ustBilgiler.setSth_cari_kodu(rs.getString("sth_cari_kodu"));
                ustBilgiler.setSth_adres_no(rs.getInt("sth_adres_no"));
                ustBilgiler.setSth_proje_kodu(rs.getString("sth_proje_kodu"));
                ustBilgiler.setSth_exim_kodu(rs.getString("sth_exim_kodu"));
                ustBilgiler.setSth_nakliyedeposu(rs.getString("sth_nakliyedeposu"));
                ustBilgiler.setSth_nakliyedurumu(rs.getInt("sth_nakliyedurumu"));
                ustBilgiler.setSth_disticaret_turu(rs.getInt("sth_disticaret_turu"));
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("MikroIslemleri", "EvrakUstBilgiler Error: " + e.getMessage());
            return null;
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return ustBilgiler;
    }

    /**
     * This reads header fields from several tables. Each branch aliases that table's columns to
     * the sth_* names, so the shared reading block below works unchanged. Constants fill fields
     * the source table lacks. A null Tablo throws inside the try and makes the method return null.
     */
    public StokHarUstBilgiler EvrakUstBilgilerGenel(String sth_evrakno_seri, int sth_evrakno_sira, int sth_evraktip, int sth_tip, int sth_cins, int sth_normal_iade, String Tablo) {
        StokHarUstBilgiler ustBilgiler = new StokHarUstBilgiler();
        ustBilgiler.setYeniEvrakmi(true);
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String seri = String.valueOf(sth_evrakno_seri);
            String sqlSorgusu;
            // Only the series goes in as a bound parameter. The int arguments are concatenated
            // into the SQL text. Each table filters on different keys: SIPARISLER on series,
            // number, tip and cins. DEPOLAR_ARASI_SIPARISLER filters on series and number only.
            // PROFORMA_SIPARISLER and KONSINYE_HAREKETLERI filter on series, number and tip.
            if (Tablo.equals("STOK_HAREKETLERI"))
                sqlSorgusu = "SELECT TOP 1 * from STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_evrakno_seri=? AND sth_evrakno_sira=" + sth_evrakno_sira + " AND sth_evraktip=" + sth_evraktip + " AND sth_tip=" + sth_tip + " and sth_cins=" + sth_cins + " AND sth_normal_iade=" + sth_normal_iade;
            else if (Tablo.equals("SIPARISLER"))
                sqlSorgusu = "SELECT TOP 1 sth_tip=sip_tip,sth_cins=sip_cins,sth_normal_iade=0,sth_evraktip=0,sth_kilitli=sip_kilitli,sth_evrakno_seri=sip_evrakno_seri,sth_evrakno_sira=sip_evrakno_sira,sth_tarih=sip_tarih,sth_belge_no=sip_belgeno,sth_belge_tarih=sip_belge_tarih,sth_isemri_gider_kodu='',sth_plasiyer_kodu=sip_satici_kod,sth_har_doviz_cinsi=sip_doviz_cinsi,sth_giris_depo_no=sip_depono,sth_cikis_depo_no=sip_depono,sth_cari_srm_merkezi=sip_cari_sormerk,sth_stok_srm_merkezi=sip_stok_sormerk,sth_cari_kodu=sip_musteri_kod,sth_adres_no=sip_adresno,sth_proje_kodu=sip_projekodu,sth_exim_kodu='',sth_nakliyedeposu=0,sth_nakliyedurumu=0,sth_disticaret_turu=sip_cins from SIPARISLER WITH (NOLOCK) WHERE sip_evrakno_seri=? AND sip_evrakno_sira=" + sth_evrakno_sira + " AND sip_tip=" + sth_tip + " and sip_cins=" + sth_cins;
            else if (Tablo.equals("DEPOLAR_ARASI_SIPARISLER"))
                sqlSorgusu = "SELECT TOP 1 sth_tip=0,sth_cins=0,sth_normal_iade=0,sth_evraktip=0,sth_kilitli=ssip_kilitli,sth_evrakno_seri=ssip_evrakno_seri,sth_evrakno_sira=ssip_evrakno_sira,sth_tarih=ssip_tarih,sth_belge_no=ssip_belgeno,sth_belge_tarih=ssip_belge_tarih,sth_isemri_gider_kodu='',sth_plasiyer_kodu='',sth_har_doviz_cinsi=0,sth_giris_depo_no=ssip_girdepo,sth_cikis_depo_no=ssip_cikdepo,sth_cari_srm_merkezi=ssip_sormerkezi,sth_stok_srm_merkezi=ssip_sormerkezi,sth_cari_kodu='',sth_adres_no=0,sth_proje_kodu=ssip_projekodu,sth_exim_kodu='',sth_nakliyedeposu=0,sth_nakliyedurumu=0,sth_disticaret_turu=0 from DEPOLAR_ARASI_SIPARISLER WITH (NOLOCK) WHERE ssip_evrakno_seri=? AND ssip_evrakno_sira=" + sth_evrakno_sira;
            else if (Tablo.equals("PROFORMA_SIPARISLER"))
                sqlSorgusu = "SELECT TOP 1 sth_tip=pro_tipi,sth_cins=0,sth_normal_iade=0,sth_evraktip=0,sth_kilitli=pro_kilitli,sth_evrakno_seri=pro_evrakno_seri,sth_evrakno_sira=pro_evrakno_sira,sth_tarih=pro_tarihi,sth_belge_no=pro_belge_no,sth_belge_tarih=pro_belge_tarihi,sth_isemri_gider_kodu='',sth_plasiyer_kodu=pro_saticikodu,sth_har_doviz_cinsi=pro_dovizcinsi,sth_giris_depo_no=pro_depono,sth_cikis_depo_no=pro_depono,sth_cari_srm_merkezi=pro_cari_sormerk,sth_stok_srm_merkezi=pro_stok_sormerk,sth_cari_kodu=pro_mustkodu,sth_adres_no=pro_adresno,sth_proje_kodu=pro_projekodu,sth_exim_kodu='',sth_nakliyedeposu=0,sth_nakliyedurumu=0,sth_disticaret_turu=0 from PROFORMA_SIPARISLER WITH (NOLOCK) WHERE pro_evrakno_seri=? AND pro_evrakno_sira=" + sth_evrakno_sira + " and pro_tipi=" + sth_tip;
            else if (Tablo.equals("KONSINYE_HAREKETLERI"))
                sqlSorgusu = "SELECT TOP 1 sth_tip=kon_tip,sth_cins=0,sth_normal_iade=0,sth_evraktip=0,sth_kilitli=kon_kilitli,sth_evrakno_seri=kon_evrakno_seri,sth_evrakno_sira=kon_evrakno_sira,sth_tarih=kon_tarih,sth_belge_no=kon_belge_no,sth_belge_tarih=kon_belge_tarih,sth_isemri_gider_kodu='',sth_plasiyer_kodu=kon_satici_kod,sth_har_doviz_cinsi=kons_har_doviz_cinsi,sth_giris_depo_no=kon_giris_depo_no,sth_cikis_depo_no=kon_cikis_depo_no,sth_cari_srm_merkezi=kon_cari_srm_merkez,sth_stok_srm_merkezi=kon_stok_srm_merkez,sth_cari_kodu=kon_cari_kod,sth_adres_no=kon_sevk_adresno,sth_proje_kodu=kons_projekodu,sth_exim_kodu='',sth_nakliyedeposu=kon_nakliyedeposu,sth_nakliyedurumu=kon_nakliyedurumu,sth_disticaret_turu=0 from KONSINYE_HAREKETLERI WITH (NOLOCK) WHERE kon_evrakno_seri=? AND kon_evrakno_sira=" + sth_evrakno_sira + " and kon_tip=" + sth_tip;
            else sqlSorgusu = "SELECT TOP 1 * from STOK_HAREKETLERI WITH (NOLOCK) WHERE 1=0 and sth_evrakno_seri=? AND sth_evrakno_sira=" + sth_evrakno_sira + " AND sth_evraktip=" + sth_evraktip + " AND sth_tip=" + sth_tip + " and sth_cins=" + sth_cins + " AND sth_normal_iade=" + sth_normal_iade;
            // An unrecognised table name reaches this with the WHERE 1=0 query, which never
            // returns a row. The result then comes back as a new document (YeniEvrakmi true)
            // instead of an error.
            PreparedStatement stmt = conn.prepareStatement(sqlSorgusu);
            stmt.setQueryTimeout(30);
            stmt.setString(1, seri);
            ResultSet rs = stmt.executeQuery();
            // Every column read here must exist under these exact sth_* names in every branch's
            // SELECT list. A missing alias throws, and the method returns null.
            if (rs.next()) {
                ustBilgiler.setYeniEvrakmi(false);
                ustBilgiler.setSth_tip(rs.getInt("sth_tip"));
                ustBilgiler.setSth_cins(rs.getInt("sth_cins"));
                ustBilgiler.setSth_normal_iade(rs.getInt("sth_normal_iade"));
                ustBilgiler.setSth_evraktip(rs.getInt("sth_evraktip"));
                ustBilgiler.setSth_kilitli(rs.getBoolean("sth_kilitli"));
                ustBilgiler.setSth_evrakno_seri(rs.getString("sth_evrakno_seri"));
                ustBilgiler.setSth_evrakno_sira(rs.getInt("sth_evrakno_sira"));
                ustBilgiler.setSth_tarih(rs.getDate("sth_tarih"));
                ustBilgiler.setSth_belge_no(rs.getString("sth_belge_no"));
                ustBilgiler.setSth_belge_tarih(rs.getDate("sth_belge_tarih"));
                ustBilgiler.setSth_isemri_gider_kodu(rs.getString("sth_isemri_gider_kodu"));
                ustBilgiler.setSth_plasiyer_kodu(rs.getString("sth_plasiyer_kodu"));
                ustBilgiler.setSth_har_doviz_cinsi(rs.getInt("sth_har_doviz_cinsi"));
                ustBilgiler.setSth_giris_depo_no(rs.getString("sth_giris_depo_no"));
                ustBilgiler.setSth_cikis_depo_no(rs.getString("sth_cikis_depo_no"));
                ustBilgiler.setSth_cari_srm_merkezi(rs.getString("sth_cari_srm_merkezi"));
                ustBilgiler.setSth_stok_srm_merkezi(rs.getString("sth_stok_srm_merkezi"));
                ustBilgiler.setSth_cari_kodu(rs.getString("sth_cari_kodu"));
                ustBilgiler.setSth_adres_no(rs.getInt("sth_adres_no"));
                ustBilgiler.setSth_proje_kodu(rs.getString("sth_proje_kodu"));
                ustBilgiler.setSth_exim_kodu(rs.getString("sth_exim_kodu"));
                ustBilgiler.setSth_nakliyedeposu(rs.getString("sth_nakliyedeposu"));
                ustBilgiler.setSth_nakliyedurumu(rs.getInt("sth_nakliyedurumu"));
                ustBilgiler.setSth_disticaret_turu(rs.getInt("sth_disticaret_turu"));
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Log.e("MikroIslemleri", "EvrakUstBilgilerGenel Error: " + e.getMessage());
            return null;
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return ustBilgiler;
    }

    public StokHarUstBilgiler EvrakUstBilgilerSiparisToplama(SiparisMaster pSiparisMaster) {
        Connection vCon = null;
        PreparedStatement vStmt = null;
        ResultSet vSonuc = null;
        StokHarUstBilgiler vStokHarUstBilgiler = new StokHarUstBilgiler();
        vStokHarUstBilgiler.setYeniEvrakmi(true);
        try {
            vCon = SQLConnectionHelper.getConnection();
            String vSQL = "SELECT * from SIPARISLER WITH (NOLOCK) " +
                    "WHERE sip_evrakno_seri=? " +
                    "AND sip_evrakno_sira=" + pSiparisMaster.getSip_evrakno_sira() + " " +
                    "AND sip_tip=" + pSiparisMaster.getSip_tip() + " and sip_cins=" + pSiparisMaster.getSip_cins();

            vStmt = vCon.prepareStatement(vSQL);
            vStmt.setQueryTimeout(30);
            vStmt.setString(1, String.valueOf(pSiparisMaster.getSip_evrakno_seri()));
            vSonuc = vStmt.executeQuery();
            if (vSonuc.next()) {
                vStokHarUstBilgiler.setYeniEvrakmi(false);
                vStokHarUstBilgiler.setSth_tip(vSonuc.getInt("sip_tip"));
                vStokHarUstBilgiler.setSth_cins(vSonuc.getInt("sip_cins"));
                vStokHarUstBilgiler.setSth_normal_iade(0);
                vStokHarUstBilgiler.setSth_evraktip(0);
                vStokHarUstBilgiler.setSth_kilitli(vSonuc.getBoolean("sip_kilitli"));
                vStokHarUstBilgiler.setSth_evrakno_seri(vSonuc.getString("sip_evrakno_seri"));
                vStokHarUstBilgiler.setSth_evrakno_sira(vSonuc.getInt("sip_evrakno_sira"));
                vStokHarUstBilgiler.setSth_tarih(vSonuc.getDate("sip_tarih"));
                vStokHarUstBilgiler.setSth_belge_no(vSonuc.getString("sip_belgeno"));
                vStokHarUstBilgiler.setSth_belge_tarih(vSonuc.getDate("sip_belge_tarih"));
                vStokHarUstBilgiler.setSth_isemri_gider_kodu("");
                vStokHarUstBilgiler.setSth_plasiyer_kodu(vSonuc.getString("sip_satici_kod"));
                vStokHarUstBilgiler.setSth_har_doviz_cinsi(vSonuc.getInt("sip_doviz_cinsi"));
                vStokHarUstBilgiler.setSth_giris_depo_no(vSonuc.getString("sip_depono"));
                vStokHarUstBilgiler.setSth_cikis_depo_no(vSonuc.getString("sip_depono"));
                vStokHarUstBilgiler.setSth_cari_srm_merkezi(vSonuc.getString("sip_cari_sormerk"));
                vStokHarUstBilgiler.setSth_stok_srm_merkezi(vSonuc.getString("sip_stok_sormerk"));
                vStokHarUstBilgiler.setSth_cari_kodu(vSonuc.getString("sip_musteri_kod"));
                vStokHarUstBilgiler.setSth_adres_no(vSonuc.getInt("sip_adresno"));
                vStokHarUstBilgiler.setSth_proje_kodu(vSonuc.getString("sip_projekodu"));
                vStokHarUstBilgiler.setSth_exim_kodu(vSonuc.getString("sip_Exp_Imp_Kodu"));
                vStokHarUstBilgiler.setSth_nakliyedeposu("0");
                vStokHarUstBilgiler.setSth_nakliyedurumu(0);
                vStokHarUstBilgiler.setSth_disticaret_turu(vSonuc.getInt("sip_cins"));
            }

            vSonuc.close();
            vStmt.close();
        } catch (Exception e) {
            Log.e("MikroIslemleri", "EvrakUstBilgilerSiparisToplama Error: " + e.getMessage());
            vStokHarUstBilgiler = null;
        } finally {
            SQLConnectionHelper.closeConnection();
        }

        return vStokHarUstBilgiler;
    }

    public AdresYerlesimTablosu EvrakUstBilgilerAdresYerlesim(String pEvrakSeri, int pEvrakSira) {
        Connection vCon = null;
        PreparedStatement vStmt = null;
        AdresYerlesimTablosu vAdresYerlesimTablosu = new AdresYerlesimTablosu();
        ResultSet vSonuc = null;
        try {
            vCon = SQLConnectionHelper.getConnection();
            String vSQL = "SELECT *,STOKADI=sto_isim from MBTADRESYERLESIM WITH (NOLOCK),STOKLAR WITH(NOLOCK) WHERE sto_kod=STOKKODU AND EVRAKSERI=? AND EVRAKSIRA='" + pEvrakSira + "' AND EVRAKTIPI='YERDEGISTIRME' AND AKTIF=1";
            vStmt = vCon.prepareStatement(vSQL);
            vStmt.setQueryTimeout(30);
            vStmt.setString(1, pEvrakSeri);
            vSonuc = vStmt.executeQuery();
            if (vSonuc.next()) {
                vAdresYerlesimTablosu.setID(vSonuc.getInt("ID"));
                vAdresYerlesimTablosu.setDepoNo(vSonuc.getInt("DEPONO"));
                vAdresYerlesimTablosu.setTarih(vSonuc.getString("TARIH"));
                vAdresYerlesimTablosu.setAdresKodu(vSonuc.getString("ADRESKODU"));
                vAdresYerlesimTablosu.setBarkodTek(vSonuc.getString("BARKODTEK"));
                vAdresYerlesimTablosu.setStokAdi(vSonuc.getString("STOKADI"));
                vAdresYerlesimTablosu.setBagliSatirID("00000000-0000-0000-0000-000000000000");
                vAdresYerlesimTablosu.setStokKodu(vSonuc.getString("STOKKODU"));
                vAdresYerlesimTablosu.setPartiKodu(vSonuc.getString("PARTIKODU"));
                vAdresYerlesimTablosu.setLotNo(vSonuc.getInt("LOTNO"));
                vAdresYerlesimTablosu.setMiktar(vSonuc.getDouble("MIKTAR"));
                vAdresYerlesimTablosu.setKoliAdi(vSonuc.getString("KOLIADI"));
                vAdresYerlesimTablosu.setKoliNo(vSonuc.getInt("KOLINO"));
                vAdresYerlesimTablosu.setBagliSatirID(vSonuc.getString("BAGLISATIRID"));
            }

            vSonuc.close();
            vStmt.close();
        } catch (Exception e) {
            Log.e("MikroIslemleri", "EvrakUstBilgilerAdresYerlesim Error: " + e.getMessage());
            vAdresYerlesimTablosu = null;
        } finally {
            SQLConnectionHelper.closeConnection();
        }

        return vAdresYerlesimTablosu;
    }

    public boolean PartiKoduVarmi(String pStokKodu, String pPartiKodu , String pLotNo) {
        Connection vCon = null;
        PreparedStatement vStmt = null;
        boolean vSonuc = false;
        ResultSet vRs = null;

        try {
            vCon = SQLConnectionHelper.getConnection();
            String vSQL = "SELECT * FROM PARTILOT WITH (NOLOCK) WHERE pl_stokkodu=? and pl_partikodu=? and pl_lotno=?";
            vStmt = vCon.prepareStatement(vSQL);
            vStmt.setQueryTimeout(30);
            vStmt.setString(1, pStokKodu);
            vStmt.setString(2, pPartiKodu);
            vStmt.setString(3, pLotNo);
            vRs = vStmt.executeQuery();
            vSonuc = vRs.next();

            vRs.close();
            vStmt.close();
        } catch (Exception e) {
            Log.e("MikroIslemleri", "PartiKoduVarmi Error: " + e.getMessage());
            vSonuc = false;
        } finally {
            SQLConnectionHelper.closeConnection();
        }

        return vSonuc;
    }

    public boolean DinamikDepoLisansiVarmi() {
        Connection vCon = null;
        Statement vStmt = null;
        int vDinamikDepo = 0;
        Boolean vSonuc = false;

        try {
            vCon = SQLConnectionHelper.getConnection();
            String vSQL = "SELECT * FROM MBTPARAMETRELER";
            vStmt = vCon.createStatement();
            vStmt.setQueryTimeout(30);
            ResultSet vSonuc1 = vStmt.executeQuery(vSQL);
            if (vSonuc1.next()) {
                vDinamikDepo = vSonuc1.getInt("DINAMIKDEPO");
            }
            vSonuc1.close();
            vStmt.close();
        } catch (Exception ex) {
            vSonuc = false;
            Log.e("MikroIslemleri", "DinamikDepoLisansiVarmi Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }

        if (vDinamikDepo == 0) {
            vSonuc = false;
        } else {
            vSonuc = true;
        }

        return vSonuc;
    }

    public boolean UretimLisansiVarmi() {
        Connection vCon = null;
        Statement vStmt = null;
        int vDinamikDepo = 0;
        Boolean vSonuc = false;

        try {
            vCon = SQLConnectionHelper.getConnection();
            String vSQL = "SELECT * FROM MBTPARAMETRELER";
            vStmt = vCon.createStatement();
            vStmt.setQueryTimeout(30);
            ResultSet vSonuc1 = vStmt.executeQuery(vSQL);
            if (vSonuc1.next()) {
                vDinamikDepo = vSonuc1.getInt("URETIM");
            }
            vSonuc1.close();
            vStmt.close();
        } catch (Exception vEx) {
            vSonuc = false;
            Log.e("MikroIslemleri", "UretimLisansiVarmi Error: " + vEx.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }

        if (vDinamikDepo == 0) {
            vSonuc = false;
        } else {
            vSonuc = true;
        }

        return vSonuc;
    }

    public String LisansPaketi() {
        Connection vCon = null;
        Statement vStmt = null;
        String vLisansPaketi = "";

        try {
            vCon = SQLConnectionHelper.getConnection();
            String vSQL = "SELECT * FROM MBTPARAMETRELER";
            vStmt = vCon.createStatement();
            vStmt.setQueryTimeout(30);
            ResultSet vSonuc1 = vStmt.executeQuery(vSQL);
            if (vSonuc1.next()) {
                vLisansPaketi = vSonuc1.getString("LISANSPAKETI");
            } else {
                vLisansPaketi = "KOBI";
            }
            vSonuc1.close();
            vStmt.close();
        } catch (Exception vEx) {
            vLisansPaketi = "";
            Log.e("MikroIslemleri", "LisansPaketi Error: " + vEx.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }

        return vLisansPaketi;
    }

    public boolean UniqueEtiketLisansiVarmi() {
        Connection vCon = null;
        Statement vStmt = null;
        int vUniqueVarmi = 0;
        Boolean vSonuc = false;

        try {
            vCon = SQLConnectionHelper.getConnection();
            String vSQL = "SELECT * FROM MBTPARAMETRELER";
            vStmt = vCon.createStatement();
            vStmt.setQueryTimeout(30);
            ResultSet vSonuc1 = vStmt.executeQuery(vSQL);
            if (vSonuc1.next()) {
                vUniqueVarmi = vSonuc1.getInt("UNIQUEETIKET");
            }
            vSonuc1.close();
            vStmt.close();
        } catch (Exception vEx) {
            vSonuc = false;
            Log.e("MikroIslemleri", "UniqueEtiketLisansiVarmi Error: " + vEx.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }

        if (vUniqueVarmi == 0) {
            vSonuc = false;
        } else {
            vSonuc = true;
        }

        return vSonuc;
    }

    public boolean EvrakFaturalandirilmisMi(String pKontolAlani, String pTablo, String pTestSQL) {
        Connection vCon = null;
        Statement vStmt = null;
        String vSonGuid = "";
        boolean vEvrakKilitli = false;
        try {
            try {
                vCon = SQLConnectionHelper.getConnection();
                String vSQL = "SELECT " + pKontolAlani + " as SONUC FROM " + pTablo + " WITH (NOLOCK) " + pTestSQL + "";

                vStmt = vCon.createStatement();
                vStmt.setQueryTimeout(30);
                ResultSet vSonuc = vStmt.executeQuery(vSQL);

                if (vSonuc.next()) {
                    vSonGuid = vSonuc.getString("SONUC");
                    if (!vSonGuid.equals("00000000-0000-0000-0000-000000000000")) {
                        vEvrakKilitli = true;
                    }
                }
                vSonuc.close();
                vStmt.close();
            } catch (Exception ex) {
                Log.e("MikroIslemleri", "EvrakFaturalandirilmisMi Error: " + ex.getMessage());
                vEvrakKilitli = false;
            }
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return vEvrakKilitli;
    }

    public boolean EvrakKilitliMi(String pKontolAlani, String pTablo, String pTestSQL) {
        Connection vCon = null;
        Statement vStmt = null;
        boolean vFaturaKesilmis = false;
        try {
            try {

                vCon = SQLConnectionHelper.getConnection();
                String vSQL = "SELECT " + pKontolAlani + " as SONUC FROM " + pTablo + " WITH (NOLOCK) " + pTestSQL + "";
                vStmt = vCon.createStatement();
                vStmt.setQueryTimeout(30);
                ResultSet vSonuc = vStmt.executeQuery(vSQL);

                if (vSonuc.next()) {
                    vFaturaKesilmis = vSonuc.getBoolean("SONUC");
                }

                vSonuc.close();
                vStmt.close();

                if (pTablo.equals("STOK_HAREKETLERI")) {
                    vFaturaKesilmis = EvrakFaturalandirilmisMi("sth_fat_uid", pTablo, pTestSQL);
                }
            } catch (Exception ex) {
                Log.e("MikroIslemleri", "EvrakKilitliMi Error: " + ex.getMessage());
                vFaturaKesilmis = false;
            }
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return vFaturaKesilmis;
    }

    public boolean EvrakFaturalasmisMi(String pKontolAlani, String pTablo, String pTestSQL) {
        return EvrakFaturalasmisMi_Orjinal(pKontolAlani, pTablo, pTestSQL);
    }

    public boolean EvrakFaturalasmisMi_Orjinal(String pKontolAlani, String pTablo, String pTestSQL) {
        Connection vCon = null;
        Statement vStmt = null;
        String vSonGuid = "";
        boolean vFaturaKesilmis = false;
        try {
            try {

                vCon = SQLConnectionHelper.getConnection();
                String vSQL = "SELECT " + pKontolAlani + " as SONUC FROM " + pTablo + " WITH (NOLOCK) " + pTestSQL + "";
                vStmt = vCon.createStatement();
                vStmt.setQueryTimeout(30);
                ResultSet vSonuc = vStmt.executeQuery(vSQL);

                if (vSonuc.next()) {
                    vSonGuid = vSonuc.getString("SONUC");
                } else {
                    vSonGuid = "00000000-0000-0000-0000-000000000000";
                }

                vSonuc.close();
                vStmt.close();

                if (!vSonGuid.equals("00000000-0000-0000-0000-000000000000")) {
                    vFaturaKesilmis = true;
                } else if (vSonGuid.equals("00000000-0000-0000-0000-000000000000")) {
                    vFaturaKesilmis = false;
                }
            } catch (Exception ex) {
                Log.e("MikroIslemleri", "EvrakFaturalasmisMi_Orjinal Error: " + ex.getMessage());
            }
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return vFaturaKesilmis;
    }

    public boolean EvrakKilitliMiGenel(String pTestSQL) {
        Connection vCon = null;
        Statement vStmt = null;
        boolean vFaturaKesilmis = false;
        try {
            try {
                vCon = SQLConnectionHelper.getConnection();
                String vSQL = pTestSQL;
                vStmt = vCon.createStatement();
                vStmt.setQueryTimeout(30);
                ResultSet vSonuc = vStmt.executeQuery(vSQL);

                if (vSonuc.next()) {
                    vFaturaKesilmis = vSonuc.getBoolean("SONUC");
                }

                vSonuc.close();
                vStmt.close();

                if (pTestSQL.contains("sth_kilitli")) {
                    pTestSQL = pTestSQL.replace("sth_kilitli", "sth_fat_uid");
                    vFaturaKesilmis = EvrakFaturalandirilmisMiGenel(pTestSQL);
                }
            } catch (Exception ex) {
                Log.e("MikroIslemleri", "EvrakKilitliMiGenel Error: " + ex.getMessage());
                vFaturaKesilmis = false;
            }
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return vFaturaKesilmis;
    }

    public boolean EvrakFaturalandirilmisMiGenel(String pTestSQL) {
        Connection vCon = null;
        Statement vStmt = null;
        String vSonGuid = "";
        boolean vEvrakKilitli = false;
        try {
            try {
                vCon = SQLConnectionHelper.getConnection();
                String vSQL = pTestSQL;

                vStmt = vCon.createStatement();
                vStmt.setQueryTimeout(30);
                ResultSet vSonuc = vStmt.executeQuery(vSQL);

                if (vSonuc.next()) {
                    vSonGuid = vSonuc.getString("SONUC");
                    if (!vSonGuid.equals("00000000-0000-0000-0000-000000000000")) {
                        vEvrakKilitli = true;
                    }
                }
                vSonuc.close();
                vStmt.close();
            } catch (Exception ex) {
                Log.e("MikroIslemleri", "EvrakFaturalandirilmisMiGenel Error: " + ex.getMessage());
                vEvrakKilitli = false;
            }
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return vEvrakKilitli;
    }

    public boolean EvrakSipariseBaglimi(String vEvrakSeri, int vEvrakSira, int vEvrakTip, int vEvrakCins, int vStokEvrakTip, int vNormalIade) {
        Connection vCon = null;
        PreparedStatement vStmt = null;
        String vSonGuid = "";
        boolean vSipEvrak = false;
        try {
            try {
                vCon = SQLConnectionHelper.getConnection();
                String vSQL = "SELECT sth_sip_uid as SONUC,sth_Guid,sth_evrakno_seri,sth_evrakno_sira,sth_evraktip FROM STOK_HAREKETLERI WITH (NOLOCK) where sth_evrakno_seri=? and sth_evrakno_sira=" + vEvrakSira + " and sth_tip=" + vEvrakTip + " and sth_cins=" + vEvrakCins + " and sth_evraktip=" + vStokEvrakTip + " and sth_normal_iade=" + vNormalIade + "";
                vStmt = vCon.prepareStatement(vSQL);
                vStmt.setQueryTimeout(30);
                vStmt.setString(1, vEvrakSeri);
                ResultSet vSonuc = vStmt.executeQuery();

                if (vSonuc.next()) {
                    vSonGuid = vSonuc.getString("SONUC");

                    if (!vSonGuid.equals("00000000-0000-0000-0000-000000000000")) {
                        if (EvrakEIrsaliyeOlarakGonderilmismi(vSonuc.getString("sth_evrakno_seri"), vSonuc.getInt("sth_evrakno_sira"), vSonuc.getInt("sth_evraktip"))) {
                            vSipEvrak = false;
                        } else {
                            vSipEvrak = true;
                        }

                        if (vSipEvrak) {
                            //Cariden sipariş eklenmişmi
                            String[] vSiparisEvrakBilgi = SiparisinBagliOlduguCariSip_Guid(vSonGuid);
                            if (vEvrakSeri.equals(vSiparisEvrakBilgi[0]) && String.valueOf(vEvrakSira).equals(vSiparisEvrakBilgi[1])) {
                                vSipEvrak = false;
                            }
                        }
                    }
                }
                vSonuc.close();
                vStmt.close();
            } catch (Exception ex) {
                Log.e("MikroIslemleri", "EvrakSipariseBaglimi Error: " + ex.getMessage());
                vSipEvrak = false;
            }
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return vSipEvrak;
    }

    //İrsaliyeye çekilen sipariş guid kodu
    public boolean SiparisIrsaliyeyeBaglimiSip_Guid(String pSipGuid) {
        Connection vCon = null;
        Statement vStmt = null;
        boolean vSipEvrak = false;
        try {
            try {
                vCon = SQLConnectionHelper.getConnection();
                String vSQL = "SELECT sth_sip_uid as SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) where sth_sip_uid IN ('" + pSipGuid + "')";
                vStmt = vCon.createStatement();
                vStmt.setQueryTimeout(30);
                ResultSet vSonuc = vStmt.executeQuery(vSQL);

                if (vSonuc.next()) {
                    String vSonGuid = vSonuc.getString("SONUC");

                    if (!vSonGuid.equals("00000000-0000-0000-0000-000000000000")) {
                        vSipEvrak = true;
                    }
                }
                vSonuc.close();
                vStmt.close();
            } catch (Exception ex) {
                Log.e("MikroIslemleri", "SiparisIrsaliyeyeBaglimiSip_Guid Error: " + ex.getMessage());
                vSipEvrak = false;
            }
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return vSipEvrak;
    }

    //Siparişinbağlı olduğu irsaliye
    public String[] SiparisinBagliOlduguEvrakSip_Guid(String pSipGuid) {
        Connection vCon = null;
        Statement vStmt = null;
        String[] vSiparisBilgi = new String[2];
        vSiparisBilgi[0] = "";
        vSiparisBilgi[1] = "-1";

        try {
            vCon = SQLConnectionHelper.getConnection();
            String vSQL = "SELECT sth_evrakno_seri,sth_evrakno_sira FROM STOK_HAREKETLERI WITH (NOLOCK),STOK_HAREKETLERI_EK WITH (NOLOCK)  where sth_Guid=sthek_related_uid and  sth_subesip_uid IN ('" + pSipGuid + "')";
            vStmt = vCon.createStatement();
            vStmt.setQueryTimeout(30);
            ResultSet vSonuc = vStmt.executeQuery(vSQL);

            if (vSonuc.next()) {
                vSiparisBilgi[0] = vSonuc.getString("sth_evrakno_seri");
                vSiparisBilgi[1] = String.valueOf(vSonuc.getInt("sth_evrakno_sira"));
            }
            vSonuc.close();
            vStmt.close();
        } catch (Exception ex) {
            vSiparisBilgi[0] = "";
            vSiparisBilgi[1] = "-1";
            Log.e("MikroIslemleri", "SiparisinBagliOlduguEvrakSip_Guid Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return vSiparisBilgi;
    }

    //Siparişinbağlı olduğu İrsaliye bilgisi çekiyoruz
    public String[] SiparisinBagliOlduguCariSip_Guid(String pSipGuid) {
        Connection vCon = null;
        Statement vStmt = null;
        String[] vSiparisBilgi = new String[2];
        vSiparisBilgi[0] = "";
        vSiparisBilgi[1] = "-1";

        try {
            vCon = SQLConnectionHelper.getConnection();
            String vSQL = "SELECT sth_evrakno_seri,sth_evrakno_sira FROM STOK_HAREKETLERI WITH (NOLOCK) where sth_sip_uid IN ('" + pSipGuid + "')";
            vStmt = vCon.createStatement();
            vStmt.setQueryTimeout(30);
            ResultSet vSonuc = vStmt.executeQuery(vSQL);

            if (vSonuc.next()) {
                vSiparisBilgi[0] = vSonuc.getString("sth_evrakno_seri");
                vSiparisBilgi[1] = String.valueOf(vSonuc.getInt("sth_evrakno_sira"));
            }
            vSonuc.close();
            vStmt.close();
        } catch (Exception ex) {
            vSiparisBilgi[0] = "";
            vSiparisBilgi[1] = "-1";
            Log.e("MikroIslemleri", "SiparisinBagliOlduguCariSip_Guid Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return vSiparisBilgi;
    }

    public boolean SiparisIrsaliyeyeBaglimiTekEvrak(String pSiparisEvrakSeri, int pSiparisEvrakSira, int pSiparisTip, int pSiparisCins, String pIrsaliyeEvrakSeri, int pIrsaliyeEvrakSira) {
        Connection vCon = null;
        PreparedStatement vStmt = null;
        boolean vIrsaliyeyeBagli = false;
        try {
            try {

                vCon = SQLConnectionHelper.getConnection();
                String vSQL = "SELECT sth_sip_uid as SONUC,sth_evrakno_seri,sth_evrakno_sira FROM STOK_HAREKETLERI WITH (NOLOCK) where sth_sip_uid " +
                        " IN (SELECT sip_Guid FROM SIPARISLER WITH (NOLOCK) WHERE sip_evrakno_seri=? and sip_evrakno_sira=" + pSiparisEvrakSira + ") order by sth_create_date DESC";
                vStmt = vCon.prepareStatement(vSQL);
                vStmt.setQueryTimeout(30);
                vStmt.setString(1, pSiparisEvrakSeri);
                ResultSet vSonuc = vStmt.executeQuery();

                if (vSonuc.next()) {
                    String vSonGuid = vSonuc.getString("SONUC");

                    vIrsaliyeyeBagli = !vSonGuid.equals("00000000-0000-0000-0000-000000000000");
                    if (vIrsaliyeyeBagli) {
                        //Cariden sipariş eklenmişmi
                        String[] vSiparisEvrakBilgi = SiparisinBagliOlduguCariSip_Guid(vSonGuid);
                        if (pIrsaliyeEvrakSeri.equals(vSiparisEvrakBilgi[0]) && String.valueOf(pIrsaliyeEvrakSira).equals(vSiparisEvrakBilgi[1])) {
                            vIrsaliyeyeBagli = false;
                        }
                    }
                }
                vSonuc.close();
                vStmt.close();
            } catch (Exception ex) {
                Log.e("MikroIslemleri", "SiparisIrsaliyeyeBaglimiTekEvrak Error: " + ex.getMessage());
                vIrsaliyeyeBagli = false;
            }
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return vIrsaliyeyeBagli;
    }

    //Örneğin sipariş irsaliyeye bağlımı
    public boolean SiparisIrsaliyeyeBaglimi(ArrayList<SecilenSiparisler> pSiparisToplamaSiparisler, String pIrsaliyeSeri, String pIrsaliyeSira, int pIrsaliyeCins) {
        Connection vCon = null;
        PreparedStatement vStmt = null;
        boolean vIrsaliyeyeBagli = false;
        try {
            try {
                vCon = SQLConnectionHelper.getConnection();
                String vSonGuid = "";
                String vSiparisEvrakSeriLIST = "";
                for (int i = 0; i < pSiparisToplamaSiparisler.size(); i++) {
                    if (i == 0) {
                        vSiparisEvrakSeriLIST = "?";
                    } else {
                        vSiparisEvrakSeriLIST += ",?";
                    }
                }
                String vSiparisEvrakSiraLIST = "";
                for (int i = 0; i < pSiparisToplamaSiparisler.size(); i++) {
                    if (i == 0) {
                        vSiparisEvrakSiraLIST = "?";
                    } else {
                        vSiparisEvrakSiraLIST += ",?";
                    }
                }
                String vSQL = "SELECT sth_sip_uid as SONUC,sth_evrakno_seri,sth_evrakno_sira,sth_evraktip FROM STOK_HAREKETLERI WITH (NOLOCK) where sth_sip_uid " +
                        " IN (SELECT sip_Guid FROM SIPARISLER WITH (NOLOCK) WHERE sip_evrakno_seri IN(" + vSiparisEvrakSeriLIST + ") " +
                        "and sip_evrakno_sira  IN (" + vSiparisEvrakSiraLIST + ") and sip_tip=" + String.valueOf(pIrsaliyeCins) + ") " +
                        "and sth_fat_uid='00000000-0000-0000-0000-000000000000' " +
                        "order by sth_create_date DESC";//Son irsaliye

                vStmt = vCon.prepareStatement(vSQL);
                vStmt.setQueryTimeout(30);
                // Seri values fill the first placeholders, sira values the ones after them
                for (int i = 0; i < pSiparisToplamaSiparisler.size(); i++) {
                    vStmt.setString(i + 1, String.valueOf(pSiparisToplamaSiparisler.get(i).getSip_evraknoseri()));
                    vStmt.setString(pSiparisToplamaSiparisler.size() + i + 1, String.valueOf(pSiparisToplamaSiparisler.get(i).getSip_evraknosira()));
                }
                ResultSet vSonuc = vStmt.executeQuery();

                while (vSonuc.next()) {
                    vSonGuid = vSonuc.getString("SONUC");

                    if (!vSonGuid.equals("00000000-0000-0000-0000-000000000000")) {
                        if (EvrakEIrsaliyeOlarakGonderilmismi(vSonuc.getString("sth_evrakno_seri"), vSonuc.getInt("sth_evrakno_sira"), vSonuc.getInt("sth_evraktip"))) {
                            //Siparişler eirsaliye olarak gönderilirse de sorun olmamalı
                        } else {
                            vIrsaliyeyeBagli = true;
                            //Bu block geçerli çünkü sipariş karşılayan irsaliye var yani fatura guid yok
                            break;
                        }
                    }
                }
                vSonuc.close();
                vStmt.close();

                if (vIrsaliyeyeBagli) {
                    //Cariden sipariş eklenmişmi
                    //Siparişinbağlı olduğu İrsaliye bilgisi çekiyoruz
                    String[] vSiparisEvrakBilgi = SiparisinBagliOlduguCariSip_Guid(vSonGuid);
                    for (int i = 0; i < pSiparisToplamaSiparisler.size(); i++) {
                        if (pIrsaliyeSeri.equals(vSiparisEvrakBilgi[0]) && String.valueOf(pIrsaliyeSira).equals(vSiparisEvrakBilgi[1])) {
                            vIrsaliyeyeBagli = false;
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e("MikroIslemleri", "SiparisIrsaliyeyeBaglimi Error: " + ex.getMessage());
                vIrsaliyeyeBagli = false;
            }
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return vIrsaliyeyeBagli;
    }


    /**
     * Returns true when the newest stock movement tied to any selected order has a GUID other than
     * the all-zero string and its document is not reported as sent as e-dispatch. No row, empty
     * input or any failure returns false.
     */
    public boolean SiparisIrsaliyeyeBaglimiIrsaliyeBaslangic(ArrayList<SecilenSiparisler> siparisler) {
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String siparisNolarSeri = "";
            String siparisNolarSira = "";

            // Builds a comma-separated list of quoted values with single quotes doubled, so O'K
            // and B become 'O''K','B'. String.valueOf turns a null value into the literal 'null'.
            // An empty list leaves the string empty; the query then contains IN (), which SQL
            // Server rejects, and the method returns false.
            for (int i = 0; i < siparisler.size(); i++) {
                if (i == 0) {
                    siparisNolarSeri = "'" + String.valueOf(siparisler.get(i).getSip_evraknoseri()).replace("'", "''") + "'";
                } else {
                    siparisNolarSeri = siparisNolarSeri + "," + "'" + String.valueOf(siparisler.get(i).getSip_evraknoseri()).replace("'", "''") + "'";
                }
            }

            for (int i = 0; i < siparisler.size(); i++) {
                if (i == 0) {
                    siparisNolarSira = "'" + String.valueOf(siparisler.get(i).getSip_evraknosira()).replace("'", "''") + "'";
                } else {
                    siparisNolarSira = siparisNolarSira + "," + "'" + String.valueOf(siparisler.get(i).getSip_evraknosira()).replace("'", "''") + "'";
                }
            }

            // Series and sequence are filtered as two independent IN lists, so any combination of
            // them matches. Selecting A/1 and B/2 also picks up movements of an order A/2. DESC on
            // creation date makes the first row the most recently created movement, and only that
            // row is examined.
            String query = "SELECT sth_sip_uid as SONUC,sth_evrakno_seri,sth_evrakno_sira,sth_evraktip FROM STOK_HAREKETLERI WITH (NOLOCK) where sth_sip_uid IN (SELECT sip_Guid FROM SIPARISLER WITH (NOLOCK) WHERE sip_evrakno_seri IN(" + siparisNolarSeri + ") and sip_evrakno_sira  IN (" + siparisNolarSira + ")) order by sth_create_date DESC";

            Statement stmt = conn.createStatement();
            // The timeout is in seconds. When it expires, the driver throws and the catch returns
            // the default result.
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            boolean sonuc = false;
            if (rs.next()) {
                // JDBC returns null for a SQL NULL, so a NULL sth_sip_uid makes equals throw. The
                // catch then yields false, the same as no row or the all-zero GUID string.
                sonuc = !rs.getString("SONUC").equals("00000000-0000-0000-0000-000000000000");
                if (sonuc) {
                    // A linked movement counts only if EvrakEIrsaliyeOlarakGonderilmismi returns
                    // false for its series, sequence and type, because that outcome is inverted.
                    sonuc = !EvrakEIrsaliyeOlarakGonderilmismi(rs.getString("sth_evrakno_seri"), rs.getInt("sth_evrakno_sira"), rs.getInt("sth_evraktip"));
                }
            }
            rs.close();
            stmt.close();
            return sonuc;
        } catch (Exception e) {
            android.util.Log.e("MikroIslemleri", "SiparisIrsaliyeyeBaglimiIrsaliyeBaslangic Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return false;
    }

    /**
     * Returns true when a stock movement is tied to one of the selected inter-warehouse orders and
     * the document looked up from that branch order GUID is not itself one of the selected orders.
     * Empty input or any error returns false.
     */
    public boolean DepolarSiparisIrsaliyeyeBaglimi(ArrayList<SecilenSiparisler> siparisler) {
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String siparisNolarSeri = "";
            String siparisNolarSira = "";

            for (int i = 0; i < siparisler.size(); i++) {
                if (i == 0) {
                    siparisNolarSeri = "'" + String.valueOf(siparisler.get(i).getSip_evraknoseri()).replace("'", "''") + "'";
                } else {
                    siparisNolarSeri = siparisNolarSeri + "," + "'" + String.valueOf(siparisler.get(i).getSip_evraknoseri()).replace("'", "''") + "'";
                }
            }

            for (int i = 0; i < siparisler.size(); i++) {
                if (i == 0) {
                    siparisNolarSira = "'" + String.valueOf(siparisler.get(i).getSip_evraknosira()).replace("'", "''") + "'";
                } else {
                    siparisNolarSira = siparisNolarSira + "," + "'" + String.valueOf(siparisler.get(i).getSip_evraknosira()).replace("'", "''") + "'";
                }
            }

            // There is no ORDER BY, so which matching row comes first, and is therefore the one
            // examined, is not fixed. The join on sthek_related_uid leaves out movements that have
            // no STOK_HAREKETLERI_EK row.
            String query = "SELECT sth_subesip_uid as SONUC,sth_evrakno_seri,sth_evrakno_sira FROM STOK_HAREKETLERI WITH (NOLOCK) ,STOK_HAREKETLERI_EK WITH (NOLOCK) where sth_Guid=sthek_related_uid and sth_subesip_uid IN (SELECT ssip_Guid FROM DEPOLAR_ARASI_SIPARISLER WITH (NOLOCK) WHERE ssip_evrakno_seri IN(" + siparisNolarSeri + ") and ssip_evrakno_sira  IN (" + siparisNolarSira + "))";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            boolean sonuc = false;
            if (rs.next()) {
                String subeSipGuid = rs.getString("SONUC");
                sonuc = !subeSipGuid.equals("00000000-0000-0000-0000-000000000000");

                if (sonuc) {
                    String[] siparisFatura = SiparisinBagliOlduguEvrakSip_Guid(subeSipGuid);
                    for (int i = 0; i < siparisler.size(); i++) {
                        // If the document found for the branch order has the same series and
                        // sequence as any selected order, the result is false even though a link
                        // exists. A null series on a selected order throws here, and the catch
                        // returns false.
                        if (siparisler.get(i).getSip_evraknoseri().equals(siparisFatura[0]) &&
                            String.valueOf(siparisler.get(i).getSip_evraknosira()).equals(siparisFatura[1])) {
                            sonuc = false;
                        }
                    }
                }
            }
            rs.close();
            stmt.close();
            return sonuc;
        } catch (Exception e) {
            android.util.Log.e("MikroIslemleri", "DepolarSiparisIrsaliyeyeBaglimi Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return false;
    }

    /**
     * Always returns a three-element array, never null. Elements [0] and [1] come from
     * SiparisinBagliOlduguEvrakSip_Guid for the branch order GUID, and [2] is the GUID itself. All
     * three are empty when there is no row, the GUID is the all-zero string, or any step throws.
     */
    public String[] DepolarSiparisinBagliOlduguIrsaliye(ArrayList<SecilenSiparisler> siparisler) {
        String[] sonuc = {"", "", ""};
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String siparisNolarSeri = "";
            String siparisNolarSira = "";

            for (int i = 0; i < siparisler.size(); i++) {
                if (i == 0) {
                    siparisNolarSeri = "'" + String.valueOf(siparisler.get(i).getSip_evraknoseri()).replace("'", "''") + "'";
                } else {
                    siparisNolarSeri = siparisNolarSeri + "," + "'" + String.valueOf(siparisler.get(i).getSip_evraknoseri()).replace("'", "''") + "'";
                }
            }

            for (int i = 0; i < siparisler.size(); i++) {
                if (i == 0) {
                    siparisNolarSira = "'" + String.valueOf(siparisler.get(i).getSip_evraknosira()).replace("'", "''") + "'";
                } else {
                    siparisNolarSira = siparisNolarSira + "," + "'" + String.valueOf(siparisler.get(i).getSip_evraknosira()).replace("'", "''") + "'";
                }
            }

            String query = "SELECT sth_subesip_uid as SONUC,sth_evrakno_seri,sth_evrakno_sira FROM STOK_HAREKETLERI WITH (NOLOCK) ,STOK_HAREKETLERI_EK WITH (NOLOCK) where sth_Guid=sthek_related_uid and sth_subesip_uid IN (SELECT ssip_Guid FROM DEPOLAR_ARASI_SIPARISLER WITH (NOLOCK) WHERE ssip_evrakno_seri IN(" + siparisNolarSeri + ") and ssip_evrakno_sira  IN (" + siparisNolarSira + "))";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                // A NULL SONUC makes the equals call below throw, and the catch then clears the
                // array.
                String subeSipGuid = rs.getString("SONUC");
                if (subeSipGuid.equals("00000000-0000-0000-0000-000000000000")) {
                    sonuc[0] = "";
                    sonuc[1] = "";
                    sonuc[2] = "";
                } else {
                    String[] siparisFatura = SiparisinBagliOlduguEvrakSip_Guid(subeSipGuid);
                    sonuc[0] = siparisFatura[0];
                    sonuc[1] = siparisFatura[1];
                    sonuc[2] = subeSipGuid;
                }
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc[0] = "";
            sonuc[1] = "";
            sonuc[2] = "";
            android.util.Log.e("MikroIslemleri", "DepolarSiparisinBagliOlduguIrsaliye Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    /**
     * Returns true when the first movement matching all six filters has an sth_subesip_uid other
     * than the all-zero string. Because of the inner join, a movement with no EK row produces no
     * row and thus false; errors also give false.
     */
    public boolean EvrakDepolarArasiSipariseBaglimi(String sth_evrakno_seri, int sth_evrakno_sira, int sth_tip, int sth_cinsi, int sth_evraktip_inputpanel, int sth_normal_iade_inputpanel) {
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String query = "SELECT sth_subesip_uid as SONUC from STOK_HAREKETLERI_EK SHEK WITH (NOLOCK),STOK_HAREKETLERI SH WITH (NOLOCK) WHERE SH.sth_Guid=SHEK.sthek_related_uid AND sth_evrakno_seri='" + String.valueOf(sth_evrakno_seri).replace("'", "''") + "' and sth_evrakno_sira=" + sth_evrakno_sira + " and sth_tip=" + sth_tip + " and sth_cins=" + sth_cinsi + " and sth_evraktip=" + sth_evraktip_inputpanel + " and sth_normal_iade=" + sth_normal_iade_inputpanel;

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            boolean sonuc = false;
            if (rs.next()) {
                sonuc = !rs.getString("SONUC").equals("00000000-0000-0000-0000-000000000000");
            }
            rs.close();
            stmt.close();
            return sonuc;
        } catch (Exception e) {
            android.util.Log.e("MikroIslemleri", "EvrakDepolarArasiSipariseBaglimi Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return false;
    }

    // ==================== SISTEM PARAMETRELERI ====================

    public String parametreDegerOku(String parametreAdi, String depoNo) {
        // Integer.valueOf runs outside ParametreOku's try, so a null or non-numeric depoNo throws
        // NumberFormatException to the caller instead of returning an empty string.
        return ParametreOku(parametreAdi, Integer.valueOf(depoNo));
    }

    public String ParametreDegerOku(String parametreAdi, Integer depoNo) {
        return ParametreOku(parametreAdi, depoNo);
    }

    public String ParametreOku(String parametreAdi, Integer depoNo) {
        String sonuc = "";
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            // A null depoNo is concatenated as the text null, which matches DEPOKODU='null'. The
            // method returns an empty string when there is no row or on error, but a SQL NULL in
            // DEGER comes back as null.
            String query = "SELECT DEGER FROM MBTSISTEMPARAMETRELERI WITH (NOLOCK) WHERE PARAMETREADI='" + String.valueOf(parametreAdi).replace("'", "''") + "' AND DEPOKODU='" + depoNo + "'";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                sonuc = rs.getString("DEGER");
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc = "";
            android.util.Log.e("MikroIslemleri", "ParametreOku Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public String MerkezDepoOku() {
        String sonuc = "";
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            // There is no ORDER BY, so if several warehouses have MERKEZDEPO set to E, which one
            // is returned is not fixed. If none match, the result is an empty string.
            String query = "SELECT DEPOKODU FROM MBTSISTEMPARAMETRELERI WITH (NOLOCK) WHERE PARAMETREADI='MERKEZDEPO' AND DEGER='E'";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                sonuc = rs.getString("DEPOKODU");
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc = "";
            android.util.Log.e("MikroIslemleri", "MerkezDepoOku Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    // ==================== ADRES ISLEMLERI ====================

    public boolean AdresKoduVarmi(String adresKodu, Integer selectedDepoNo) {
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            // selectedDepoNo.toString() throws on null, and the catch turns that into false. Only
            // the existence of at least one row matters; its columns are never read.
            String query = "SELECT * FROM MBTADRESKODLARI WHERE ADRESKODU='" + String.valueOf(adresKodu).replace("'", "''") + "' AND DEPONO='" + selectedDepoNo.toString() + "'";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            boolean sonuc = rs.next();
            rs.close();
            stmt.close();
            return sonuc;
        } catch (Exception e) {
            android.util.Log.e("MikroIslemleri", "AdresKoduVarmi Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return false;
    }

    /**
     * Returns the server function's SONUC parsed as a double. No row, a NULL result
     * (Double.parseDouble throws on null) or an unparsable string all yield 0.0, which cannot be
     * told apart from a real zero. The other address quantity methods below follow the same rule.
     */
    public double AdrestekiBedenMiktar(String stokKod, String bedenKod, Integer selectedDepoNo, String adresKodu) {
        double sonuc = 0.0d;
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String query = "select dbo.mbt_adrestekiBedenMiktar('" + String.valueOf(stokKod).replace("'", "''") + "','" + String.valueOf(bedenKod).replace("'", "''") + "'," +
                    selectedDepoNo + ",'" + String.valueOf(adresKodu).replace("'", "''") + "') as SONUC";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                String miktarString = rs.getString("SONUC");
                sonuc = Double.parseDouble(miktarString);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc = 0.0d;
            android.util.Log.e("MikroIslemleri", "AdrestekiBedenMiktar Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public double AdrestekiBedenModelMiktar(String stokKod, String bedenKod, String modelKod, Integer selectedDepoNo, String adresKodu) {
        double sonuc = 0.0d;
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String query = "select dbo.mbt_adrestekiBedenModelMiktar('" + String.valueOf(stokKod).replace("'", "''") + "','" + String.valueOf(bedenKod).replace("'", "''") + "','" + String.valueOf(modelKod).replace("'", "''") + "'," +
                    selectedDepoNo + ",'" + String.valueOf(adresKodu).replace("'", "''") + "') as SONUC";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                String miktarString = rs.getString("SONUC");
                sonuc = Double.parseDouble(miktarString);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc = 0.0d;
            android.util.Log.e("MikroIslemleri", "AdrestekiBedenModelMiktar Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    /**
     * This overload differs from the previous one only by sezonKod and calls the season variant of
     * the server function.
     */
    public double AdrestekiBedenModelMiktar(String stokKod, String bedenKod, String modelKod, String sezonKod, Integer selectedDepoNo, String adresKodu) {
        double sonuc = 0.0d;
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String query = "select dbo.mbt_adrestekiBedenModelSezonMiktar('" + String.valueOf(stokKod).replace("'", "''") + "','" + String.valueOf(bedenKod).replace("'", "''") + "','" + String.valueOf(modelKod).replace("'", "''") + "','" + String.valueOf(sezonKod).replace("'", "''") + "'," + selectedDepoNo + ",'" + String.valueOf(adresKodu).replace("'", "''") + "') as SONUC";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                String miktarString = rs.getString("SONUC");
                sonuc = Double.parseDouble(miktarString);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc = 0.0d;
            android.util.Log.e("MikroIslemleri", "AdrestekiBedenModelMiktar (sezon) Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public double AdrestekiBedenNumarasiMiktar(String stokKod, String bedenKod, String numKod, Integer selectedDepoNo, String adresKodu) {
        double sonuc = 0.0d;
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String query = "select dbo.mbt_adrestekiBedenNumarasiMiktar('" + String.valueOf(stokKod).replace("'", "''") + "','" + String.valueOf(bedenKod).replace("'", "''") + "','" + String.valueOf(numKod).replace("'", "''") + "'," + selectedDepoNo + ",'" + String.valueOf(adresKodu).replace("'", "''") + "') as SONUC";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                String miktarString = rs.getString("SONUC");
                sonuc = Double.parseDouble(miktarString);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc = 0.0d;
            android.util.Log.e("MikroIslemleri", "AdrestekiBedenNumarasiMiktar Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public double AdrestekiMiktar(String barkodBilgisi, Integer selectedDepoNo, String adresKodu) {
        double sonuc = 0.0d;
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String query = "select dbo.mbt_adrestekiMiktar('" + String.valueOf(barkodBilgisi).replace("'", "''") + "'," + selectedDepoNo + ",'" + String.valueOf(adresKodu).replace("'", "''") + "') as SONUC";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                String miktarString = rs.getString("SONUC");
                sonuc = Double.parseDouble(miktarString);
                // Adds a fixed 0.100001 to whatever the function returns, so 5 becomes 5.100001
                // and 0 becomes 0.100001. A missing row, a NULL SONUC or an error still returns a
                // bare 0.0, so a positive result does not by itself mean a non-zero amount.
                sonuc += 0.100001d;
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc = 0.0d;
            android.util.Log.e("MikroIslemleri", "AdrestekiMiktar Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public double UniqueEtiketAdrestekiMiktar(String stokKod, Integer depoNo, String adresKod) {
        // stokKod is passed as the barcode argument of AdrestekiMiktarTekBarkod.
        return AdrestekiMiktarTekBarkod(stokKod, depoNo, adresKod);
    }

    public double AdrestekiMiktarTekBarkod(String barkodBilgisi, Integer selectedDepoNo, String adresKodu) {
        double sonuc = 0.0d;
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            // The argument order differs from the other address functions: the address code comes
            // first, then the barcode, then the warehouse number.
            String query = "select dbo.mbt_adrestekiMiktarTekBarkod('" + String.valueOf(adresKodu).replace("'", "''") + "','" + String.valueOf(barkodBilgisi).replace("'", "''") + "'," + selectedDepoNo + ") as SONUC";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                String miktarString = rs.getString("SONUC");
                sonuc = Double.parseDouble(miktarString);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc = 0.0d;
            android.util.Log.e("MikroIslemleri", "AdrestekiMiktarTekBarkod Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public double AdrestekiModelMiktar(String stokKod, String modelKod, Integer selectedDepoNo, String adresKodu) {
        double sonuc = 0.0d;
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String query = "select dbo.mbt_adrestekiModelMiktar('" + String.valueOf(stokKod).replace("'", "''") + "','" + String.valueOf(modelKod).replace("'", "''") + "'," +
                    selectedDepoNo + ",'" + String.valueOf(adresKodu).replace("'", "''") + "') as SONUC";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                String miktarString = rs.getString("SONUC");
                sonuc = Double.parseDouble(miktarString);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc = 0.0d;
            android.util.Log.e("MikroIslemleri", "AdrestekiModelMiktar Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public double AdrestekiPartiliMiktar(String stokKod, String partiKod, Integer selectedDepoNo, String adresKodu) {
        double sonuc = 0.0d;
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String query = "select dbo.mbt_adrestekiPartiliMiktar('" + String.valueOf(stokKod).replace("'", "''") + "','" + String.valueOf(partiKod).replace("'", "''") + "'," + selectedDepoNo + ",'" + String.valueOf(adresKodu).replace("'", "''") + "') as SONUC";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                String miktarString = rs.getString("SONUC");
                sonuc = Double.parseDouble(miktarString);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc = 0.0d;
            android.util.Log.e("MikroIslemleri", "AdrestekiPartiliMiktar Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public double AdrestekiPartiLotMiktar(String stokKod, String partiKod, Integer partiLotNo, Integer selectedDepoNo, String adresKodu) {
        double sonuc = 0.0d;
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String query = "select dbo.mbt_adrestekiPartiLotMiktar('" + String.valueOf(stokKod).replace("'", "''") + "','" + String.valueOf(partiKod).replace("'", "''") + "'," + partiLotNo + "," + selectedDepoNo + ",'" + String.valueOf(adresKodu).replace("'", "''") + "') as SONUC";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                String miktarString = rs.getString("SONUC");
                sonuc = Double.parseDouble(miktarString);
                // The same 0.100001 is added here as in AdrestekiMiktar, so 3 becomes 3.100001.
                // The other address quantity methods in this class return the parsed value
                // unchanged.
                sonuc += 0.100001d;
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc = 0.0d;
            android.util.Log.e("MikroIslemleri", "AdrestekiPartiLotMiktar Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public double AdrestekiSeriliMiktar(String stokKod, String seriKod, Integer selectedDepoNo, String adresKodu) {
        double sonuc = 0.0d;
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String query = "select dbo.mbt_adrestekiSeriliMiktar('" + String.valueOf(stokKod).replace("'", "''") + "','" + String.valueOf(seriKod).replace("'", "''") + "'," + selectedDepoNo + ",'" + String.valueOf(adresKodu).replace("'", "''") + "') as SONUC";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                String miktarString = rs.getString("SONUC");
                sonuc = Double.parseDouble(miktarString);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc = 0.0d;
            android.util.Log.e("MikroIslemleri", "AdrestekiSeriliMiktar Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public double AdrestekiSezonMiktar(String stokKod, String sezonkod, Integer selectedDepoNo, String adresKodu) {
        double sonuc = 0.0d;
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            String query = "select dbo.mbt_adrestekiSezonMiktar('" + String.valueOf(stokKod).replace("'", "''") + "','" + String.valueOf(sezonkod).replace("'", "''") + "'," + selectedDepoNo + ",'" + String.valueOf(adresKodu).replace("'", "''") + "') as SONUC";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                String miktarString = rs.getString("SONUC");
                sonuc = Double.parseDouble(miktarString);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc = 0.0d;
            android.util.Log.e("MikroIslemleri", "AdrestekiSezonMiktar Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }

    public double AdrestekiSiparisMiktar(String stokKod, String bedenKod, String numKod, Integer selectedDepoNo, String siparisSeriSira, String adresKodu) {
        double sonuc = 0.0d;
        Connection conn = null;
        try {
            conn = SQLConnectionHelper.getConnection();
            // The order series-sequence value is passed to the function first, ahead of the stock
            // code, unlike the parameter order of this method.
            String query = "select dbo.mbt_adrestekiSiparisMiktari('" + String.valueOf(siparisSeriSira).replace("'", "''") + "','" + String.valueOf(stokKod).replace("'", "''") + "','" + String.valueOf(bedenKod).replace("'", "''") + "','" + String.valueOf(numKod).replace("'", "''") + "'," + selectedDepoNo + ",'" + String.valueOf(adresKodu).replace("'", "''") + "') as SONUC";

            Statement stmt = conn.createStatement();
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next()) {
                String miktarString = rs.getString("SONUC");
                sonuc = Double.parseDouble(miktarString);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            sonuc = 0.0d;
            android.util.Log.e("MikroIslemleri", "AdrestekiSiparisMiktar Error: " + e.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return sonuc;
    }


	// region MUSTERI/CARI MIKTAR FONKSIYONLARI

	public double DepodakiMiktar(String stok_kodu, Integer depono, Date tar1) {
		double deger = 0.0;
		String sorgu;
		String STOKMIKTARKRITER = parametreDegerOku("STOKMIKTARKRITER", "-1");
		try{
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select dbo.fn_mbt_DepodakiMiktar('"+stok_kodu.replace("'","''")+"',"+depono+",'"+tarihFormatla(tar1)+"') as SONUC";
			if (STOKMIKTARKRITER!="") sorgu+=" FROM STOKLAR WITH(NOLOCK) WHERE sto_kod='"+stok_kodu.replace("'","''")+"' "+STOKMIKTARKRITER+"";
			Statement st=con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger=Double.parseDouble(rsEmp.getString("SONUC"));
			rsEmp.close();
			st.close();
		}catch(Exception ex){Log.e("MikroIslemleri","DepodakiMiktar Error: "+ex.getMessage()); deger=0.0;}
		finally { SQLConnectionHelper.closeConnection(); }
		return deger;
	}

	public double DepodakiMiktar(String stok_kodu, Integer depono, String tar1) {
		double deger = 0.0;
		String sorgu;
		String STOKMIKTARKRITER = parametreDegerOku("STOKMIKTARKRITER", "-1");
		try{
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select dbo.fn_mbt_DepodakiMiktar('"+stok_kodu.replace("'","''")+"',"+depono+",GETDATE()) as SONUC";
			if (STOKMIKTARKRITER!="") sorgu+=" FROM STOKLAR WITH(NOLOCK) WHERE sto_kod='"+stok_kodu.replace("'","''")+"' "+STOKMIKTARKRITER+"";
			Statement st=con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger=Double.parseDouble(rsEmp.getString("SONUC"))+0.10001;
			rsEmp.close();
			st.close();
		}catch(Exception ex){Log.e("MikroIslemleri","DepodakiMiktar (tarih string) Error: "+ex.getMessage()); deger=0.0;}
		finally { SQLConnectionHelper.closeConnection(); }
		return deger;
	}

	public double DepodakiMiktar2(String stok_kodu, Integer depono, Date tar1) {
		double deger = 0.0;
		String sorgu;
		String STOKMIKTARKRITER = parametreDegerOku("STOKMIKTARKRITER", "-1");
		try{
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select dbo.fn_mbt_DepodakiMiktar2('"+stok_kodu.replace("'","''")+"',"+depono+",'"+tarihFormatla(tar1)+"') as SONUC";
			if (STOKMIKTARKRITER!="") sorgu+=" FROM STOKLAR WITH(NOLOCK) WHERE sto_kod='"+stok_kodu.replace("'","''")+"' "+STOKMIKTARKRITER+"";
			Statement st=con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger=Double.parseDouble(rsEmp.getString("SONUC"));
			rsEmp.close();
			st.close();
		}catch(Exception ex){Log.e("MikroIslemleri","DepodakiMiktar2 Error: "+ex.getMessage()); deger=0.0;}
		finally { SQLConnectionHelper.closeConnection(); }
		return deger;
	}

	public double DepodakiMiktar2(String stok_kodu, Integer depono, String tar1) {
		double deger = 0.0;
		String sorgu;
		String STOKMIKTARKRITER = parametreDegerOku("STOKMIKTARKRITER", "-1");
		try{
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select dbo.fn_mbt_DepodakiMiktar2('"+stok_kodu.replace("'","''")+"',"+depono+",'"+tarihFormatla(tar1).replace("'","''")+"') as SONUC";
			if (STOKMIKTARKRITER!="") sorgu+=" FROM STOKLAR WITH(NOLOCK) WHERE sto_kod='"+stok_kodu.replace("'","''")+"' "+STOKMIKTARKRITER+"";
			Statement st=con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger=Double.parseDouble(rsEmp.getString("SONUC"));
			rsEmp.close();
			st.close();
		}catch(Exception ex){Log.e("MikroIslemleri","DepodakiMiktar2 (tarih string) Error: "+ex.getMessage()); deger=0.0;}
		finally { SQLConnectionHelper.closeConnection(); }
		return deger;
	}

	public double DepodakiMiktarSonDurum(String stok_kodu, Integer depono) {
		double deger = 0.0;
		String sorgu;
		String STOKMIKTARKRITER = parametreDegerOku("STOKMIKTARKRITER", "-1");
		try{
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select dbo.fn_mbt_DepodakiMiktarSonDurum('"+stok_kodu.replace("'","''")+"',"+depono+") as SONUC";
			if (STOKMIKTARKRITER!="") sorgu+=" FROM STOKLAR WITH(NOLOCK) WHERE sto_kod='"+stok_kodu.replace("'","''")+"' "+STOKMIKTARKRITER+"";
			Statement st=con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger=Double.parseDouble(rsEmp.getString("SONUC"));
			rsEmp.close();
			st.close();
		}catch(Exception ex){Log.e("MikroIslemleri","DepodakiMiktarSonDurum Error: "+ex.getMessage()); deger=0.0;}
		finally { SQLConnectionHelper.closeConnection(); }
		return deger;
	}

	public double DepodakiPartiliMiktar(final String stok_kodu, final Integer depono, final Date tarih1, final String parti,
			final Integer lotno) {
		double deger = 0.0;
		String sorgu;
		try {
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select dbo.fn_mbt_DepodakiPartiLotMiktar('"+stok_kodu.replace("'","''")+"',"+depono+",getdate(),'"+parti.replace("'","''")+"',"+lotno+") as SONUC";
			Statement st = con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger = Double.parseDouble(rsEmp.getString("SONUC"))+0.10001;
			rsEmp.close();
			st.close();
		} catch (Exception ex) {
			Log.e("MikroIslemleri", "DepodakiPartiliMiktar Error: " + ex.getMessage());
			deger = 0.0;
		} finally {
			SQLConnectionHelper.closeConnection();
		}
		return deger;
	}

	// Tarihli parti miktari (fn_mbt_DepodakiPartiLotMiktar).
	public double DepodakiPartiliMiktar(final String stok_kodu, final Integer depono, final String tarih,final String parti,
			final Integer lotno) {
		double deger = 0.0;
		String sorgu;
		try {
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select dbo.fn_mbt_DepodakiPartiLotMiktar('"+stok_kodu.replace("'","''")+"',"+depono+",'"+tarihFormatla(tarih).replace("'","''")+"','"+parti.replace("'","''")+"',"+lotno+") as SONUC";
			Statement st = con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger = Double.parseDouble(rsEmp.getString("SONUC"));
			rsEmp.close();
			st.close();
		} catch (Exception ex) {
			Log.e("MikroIslemleri", "DepodakiPartiliMiktar (tarih string) Error: " + ex.getMessage());
			deger = 0.0;
		} finally {
			SQLConnectionHelper.closeConnection();
		}
		return deger;
	}

	public double DepodakiSeriliMiktar(final String stok_kodu, final Integer depono, final Date tarih1, final String seri) {
		double deger = 0.0;
		String sorgu;
		try {
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select dbo.fn_DepodakiSeriliMiktar('"+stok_kodu.replace("'","''")+"',"+depono+",'"+tarihFormatla(tarih1)+"','"+seri.replace("'","''")+"') as SONUC";
			Statement st = con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger = Double.parseDouble(rsEmp.getString("SONUC"));
			rsEmp.close();
			st.close();
		} catch (Exception ex) {
			Log.e("MikroIslemleri", "DepodakiSeriliMiktar Error: " + ex.getMessage());
			deger = 0.0;
		} finally {
			SQLConnectionHelper.closeConnection();
		}
		return deger;
	}

	// Tarihli seri miktari (fn_DepodakiSeriliMiktar).
	public double DepodakiSeriliMiktar(final String stok_kodu, final Integer depono, final String tarih,final String seri) {
		double deger = 0.0;
		String sorgu;
		try {
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select dbo.fn_DepodakiSeriliMiktar('"+stok_kodu.replace("'","''")+"',"+depono+",'"+tarihFormatla(tarih).replace("'","''")+"','"+seri.replace("'","''")+"') as SONUC";
			Statement st = con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger = Double.parseDouble(rsEmp.getString("SONUC"));
			rsEmp.close();
			st.close();
		} catch (Exception ex) {
			Log.e("MikroIslemleri", "DepodakiSeriliMiktar (tarih string) Error: " + ex.getMessage());
			deger = 0.0;
		} finally {
			SQLConnectionHelper.closeConnection();
		}
		return deger;
	}

	// Date -> SQL "yyyy-MM-dd 00:00:00"
	public String tarihFormatla(Date tarih) {
		return new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(tarih);
	}

	// format() String kabul etmedigi icin hata yutulur ve tarih oldugu gibi doner
	public String tarihFormatla(String tarih) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
		try {
			tarih = sdf.format(tarih);
		} catch (Exception ex) {
		}
		return tarih;
	}

	public boolean CariVarmi(String cari_kod) {
		boolean deger = false;
		String sorgu;
		if(cari_kod == null || cari_kod.equals("")) return false;
		try{
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select cari_unvan1 as SONUC FROM CARI_HESAPLAR WITH(NOLOCK) WHERE cari_kod='"+cari_kod.replace("'","''")+"'";
			Statement st=con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger = true;
			rsEmp.close();
			st.close();
		}catch(Exception ex){Log.e("MikroIslemleri","CariVarmi Error: "+ex.getMessage()); deger=false;}
		finally { SQLConnectionHelper.closeConnection(); }
		return deger;
	}

	public String NegatifStokMu(String str) {
		String deger = "";
		String sorgu;
		try{
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="SELECT DEGER FROM MBTSISTEMPARAMETRELERI WHERE DEGER='"+str.replace("'","''")+"' AND PARAMETREADI='NEGATIFSTOK'";
			Statement st=con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger=rsEmp.getString("DEGER");
			rsEmp.close();
			st.close();
		}catch(Exception ex){Log.e("MikroIslemleri","NegatifStokMu Error: "+ex.getMessage()); deger="";}
		finally { SQLConnectionHelper.closeConnection(); }
		return deger;
	}

	public String CariUnvan(String cari_kod) {
		String deger = "";
		String sorgu;
		try{
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select cari_unvan1 as SONUC FROM CARI_HESAPLAR WITH(NOLOCK) WHERE cari_kod='"+cari_kod.replace("'","''")+"'";
			Statement st=con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger=rsEmp.getString("SONUC");
			rsEmp.close();
			st.close();
		}catch(Exception ex){Log.e("MikroIslemleri","CariUnvan Error: "+ex.getMessage()); deger="";}
		finally { SQLConnectionHelper.closeConnection(); }
		return deger;
	}

	// direkt SQL string icinde adres_no kullaniyoruz
	public String CariUnvanAdres(String cari_kod,String adresno) {
		String deger = "";
		String sorgu;
		try{
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select (adr_cadde + ' ' + adr_mahalle + ' ' + adr_ilce + '-' + adr_il) as SONUC FROM CARI_HESAP_ADRESLERI WITH(NOLOCK) WHERE adr_cari_kod=? and adr_adres_no=?";
			PreparedStatement st=con.prepareStatement(sorgu);
			st.setString(1, cari_kod);
			st.setString(2, adresno);
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery();
			if (rsEmp.next()) deger=rsEmp.getString("SONUC");
			rsEmp.close();
			st.close();
		}catch(Exception ex){Log.e("MikroIslemleri","CariUnvanAdres Error: "+ex.getMessage()); deger="";}
		finally { SQLConnectionHelper.closeConnection(); }
		return deger;
	}

	public String KullaniciUzunAdi(String username) {
		String deger = "";
		String sorgu;
		try{
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select dbo.fn_KullaniciUzunAdi(?) as SONUC";
			PreparedStatement st=con.prepareStatement(sorgu);
			st.setString(1, username);
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery();
			if (rsEmp.next()) deger=rsEmp.getString("SONUC");
			rsEmp.close();
			st.close();
		}catch(Exception ex){Log.e("MikroIslemleri","KullaniciUzunAdi Error: "+ex.getMessage()); deger="";}
		finally { SQLConnectionHelper.closeConnection(); }
		return deger;
	}

	public String DepoKisitVarmi(String kullaniciadi,String evraktipi){
		String deger="";
		String sorgu;
		try{
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="SELECT DEPOKODLARI AS SONUC FROM MBTDEPOKISITLAMA WHERE KULLANICIADI='"+kullaniciadi.replace("'","''")+"' AND EVRAKTIPI='"+evraktipi.replace("'","''")+"'";
			Statement st=con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp=st.executeQuery(sorgu);
			if (rsEmp.next()) deger=rsEmp.getString("SONUC");
			rsEmp.close(); st.close();
		}catch(Exception ex){Log.e("MikroIslemleri","DepoKisitVarmi Error: "+ex.getMessage()); deger="";}
		finally { SQLConnectionHelper.closeConnection(); }
		return deger;}

	public String DepoAdi(String dep_no) {
		String deger = "";
		String sorgu;
		try{
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select dep_adi as SONUC FROM DEPOLAR WITH(NOLOCK) WHERE dep_no='"+dep_no.replace("'","''")+"'";
			Statement st=con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger=rsEmp.getString("SONUC");
			rsEmp.close();
			st.close();
		}catch(Exception ex){Log.e("MikroIslemleri","DepoAdi Error: "+ex.getMessage()); deger="";}
		finally { SQLConnectionHelper.closeConnection(); }
		return deger;
	}

	public String TerminalDepoNo(String terminal_no) {
		String deger = "";
		String sorgu;
		try {
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select DEPONO as SONUC FROM MBTTERMINALLER WITH(NOLOCK) WHERE TERMINALNO='"+terminal_no.replace("'","''")+"'";
			Statement st = con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger = rsEmp.getString("SONUC");
			rsEmp.close();
			st.close();
		} catch (Exception ex) {
			Log.e("MikroIslemleri", "TerminalDepoNo Error: " + ex.getMessage());
			deger = "";
		} finally {
			SQLConnectionHelper.closeConnection();
		}
		return deger;
	}

	public String PlasiyerAdi(final String per_kod) {
		String deger = "";
		String sorgu;
		try{
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select (cari_per_adi + ' ' + cari_per_soyadi )as SONUC FROM CARI_PERSONEL_TANIMLARI WITH(NOLOCK) WHERE cari_per_kod='"+per_kod.replace("'","''")+"'";
			Statement st=con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger=rsEmp.getString("SONUC");
			rsEmp.close();
			st.close();
		}catch(Exception ex){Log.e("MikroIslemleri","PlasiyerAdi Error: "+ex.getMessage()); deger="";}
		finally { SQLConnectionHelper.closeConnection(); }
		return deger;
	}

	// Kur numarasindan kur sembolunu doner.
	// KUR_ISIMLERI_VIEW kaydi yoksa bos donuyor.
	public String DovizAdi(String kurno) {
		String deger = "";
		String sorgu;
		try{
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select KUR_SEMBOLU as SONUC FROM KUR_ISIMLERI_VIEW WITH(NOLOCK) WHERE KUR_NUMARASI='"+kurno.replace("'","''")+"'";
			Statement st=con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger=rsEmp.getString("SONUC");
			rsEmp.close();
			st.close();
		}catch(Exception ex){Log.e("MikroIslemleri","DovizAdi Error: "+ex.getMessage()); deger="";}
		finally { SQLConnectionHelper.closeConnection(); }
		return deger;
	}

	public boolean Uniqueetiketmi(final String barkod) {
		boolean exists = false;
		String sorgu;
		if (barkod.equals("")) {
			return exists;
		}
		try {
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="SELECT * FROM ZZZ_MBTETIKETLERIMIZ WITH(NOLOCK) WHERE BARKODTEK='"+barkod.replace("'","''")+"'";
			Statement st = con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) exists = true;
			rsEmp.close(); st.close();
		} catch (Exception ex) {
			Log.e("MikroIslemleri", "Uniqueetiketmi Error: " + ex.getMessage());
			exists = false;
		} finally {
			SQLConnectionHelper.closeConnection();
		}
		return exists;
	}

	// Unique etiketin depo sutunundaki orijinal miktarina bak. Etiket yoksa 0.
	public double UniqueEtiketOrjinalMiktar(final String barkod, final int depono) {
		double qty = 0.0;
		String sorgu;
		try {
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="select ISNULL(ORJINALMIKTAR,0) as SONUC FROM ZZZ_MBTETIKETLERIMIZ WITH(NOLOCK) WHERE BARKODTEK='"+barkod.replace("'","''")+"' and DEPONO='"+depono+"'";
			Statement st = con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) qty = Double.parseDouble(rsEmp.getString("SONUC"));
			rsEmp.close();
			st.close();
		} catch (Exception ex) {
			Log.e("MikroIslemleri", "UniqueEtiketOrjinalMiktar Error: " + ex.getMessage());
			qty = 0.0;
		} finally {
			SQLConnectionHelper.closeConnection();
		}
		return qty;
	}

	public boolean KoliAdiDegistir(final String rId, final Integer koliNo, final String koliAdet) {
		String sorgu;
		sorgu="DECLARE @BAGLISATIRID NVARCHAR(50)\r\n";
		sorgu+="SELECT @BAGLISATIRID=BAGLISATIRID FROM MBTADRESYERLESIM WHERE ID='"+String.valueOf(rId).replace("'","''")+"'\r\n";
		sorgu+="IF @BAGLISATIRID<>'0' AND @BAGLISATIRID<>'00000000-0000-0000-0000-000000000000'\r\n";
		sorgu+="BEGIN\r\n";
		sorgu+="UPDATE MBTADRESYERLESIM SET KOLINO='"+koliNo+"',KOLIADI='"+String.valueOf(koliAdet).replace("'","''")+"' WHERE BAGLISATIRID=@BAGLISATIRID\r\n";
		sorgu+="END\r\n";
		sorgu+="ELSE\r\n";
		sorgu+="BEGIN\r\n";
		sorgu+="UPDATE MBTADRESYERLESIM SET KOLINO='"+koliNo+"',KOLIADI='"+String.valueOf(koliAdet).replace("'","''")+"' WHERE ID='"+String.valueOf(rId).replace("'","''")+"'\r\n";
		sorgu+="END\r\n";
		return SQLCalistirStatic(sorgu);
	}

	// STOK_HAREKETLERI kaydinda (GUID ile) giris deposu ile nakliye deposunu yer degistirir, nakliye durumunu 1 yapar.
	public boolean GelenNakliyeIslem(String guid,Double miktar,Double tutar){
		String sorgu;
		sorgu="DECLARE @NakliyeDepo int\r\n";
		sorgu+="DECLARE @HedefDepo int\r\n";
		sorgu+="select @NakliyeDepo=sth_nakliyedeposu,@HedefDepo=sth_giris_depo_no from STOK_HAREKETLERI WITH(NOLOCK) WHERE sth_Guid=N'"+String.valueOf(guid).replace("'","''")+"'\r\n";
		sorgu+="update STOK_HAREKETLERI SET sth_giris_depo_no=@NakliyeDepo,sth_nakliyedeposu=@HedefDepo,sth_nakliyedurumu=1 where sth_Guid=N'"+String.valueOf(guid).replace("'","''")+"'\r\n";
		return SQLCalistirStatic(sorgu);
	}

	public Double OrtalamaFiyat(final String stok_kod, int depoNo) {
		double deger = 0.0;
		String sorgu;
		try {
			Connection con = SQLConnectionHelper.getConnection();
			sorgu="SELECT dbo.mbt_StokOrtalamaMaliyeti('"+stok_kod.replace("'","''")+"',GETDATE(),0) AS SONUC";
			Statement st = con.createStatement();
			st.setQueryTimeout(30);
			ResultSet rsEmp = st.executeQuery(sorgu);
			if (rsEmp.next()) deger = Double.parseDouble(rsEmp.getString("SONUC"));
			rsEmp.close();
			st.close();
		} catch (Exception ex) {
			Log.e("MikroIslemleri", "OrtalamaFiyat Error: " + ex.getMessage());
			deger = 0.0;
		} finally {
			SQLConnectionHelper.closeConnection();
		}
		return deger;
	}

	// endregion

    public Double fn_StokSatisFiyati(String stokKodu, int fiyatliste, int birimno) {
        Connection con = null;
        try {
            con = SQLConnectionHelper.getConnection();

            String sqlQuery = "SELECT dbo.fn_StokSatisFiyati(?," + fiyatliste + "," + birimno + ",1) AS SONUC";
            PreparedStatement stmt = con.prepareStatement(sqlQuery);
            stmt.setString(1, stokKodu);
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery();
            double result = 0.0;
            if (rs.next()) {
                result = Double.parseDouble(rs.getString("SONUC"));
            }
            rs.close();
            stmt.close();
            return result;
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "fn_StokSatisFiyati Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return 0.0;
    }

    public boolean MBTSevkiyatEtiketiEkle(MBTSEVKIYATETIKETI mbtsevkiyatetiketi) {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        MBTSEVKIYATETIKETI _mbtSevkiyatEtiketi = new MBTSEVKIYATETIKETI();
        _mbtSevkiyatEtiketi.setTERMINALNO(mbtsevkiyatetiketi.getTERMINALNO());
        _mbtSevkiyatEtiketi.setKULLANICIADI(mbtsevkiyatetiketi.getKULLANICIADI());
        _mbtSevkiyatEtiketi.setEVRAKSERI(mbtsevkiyatetiketi.getEVRAKSERI());
        _mbtSevkiyatEtiketi.setEVRAKSIRA(mbtsevkiyatetiketi.getEVRAKSIRA());
        _mbtSevkiyatEtiketi.setTARIH(date.toString());
        _mbtSevkiyatEtiketi.setKAYITZAMANI(date.toString());
        _mbtSevkiyatEtiketi.setGUNCELLEMEZAMANI(date.toString());
        _mbtSevkiyatEtiketi.setIRSALIYESERI(mbtsevkiyatetiketi.getIRSALIYESERI());
        _mbtSevkiyatEtiketi.setIRSALIYESIRA(mbtsevkiyatetiketi.getIRSALIYESIRA());
        _mbtSevkiyatEtiketi.setSABLONADI(mbtsevkiyatetiketi.getSABLONADI());
        _mbtSevkiyatEtiketi.setYAZICIADI(mbtsevkiyatetiketi.getYAZICIADI());
        _mbtSevkiyatEtiketi.setAKTIF(mbtsevkiyatetiketi.getAKTIF());
        _mbtSevkiyatEtiketi.setETIKETMIKTARI(mbtsevkiyatetiketi.getETIKETMIKTARI());

        return _mbtSevkiyatEtiketi.Insert(_mbtSevkiyatEtiketi);
    }

    public boolean StokKartiAc(StokKartiAc stokkartiac) {
        StokKartiAc _stokkartiac = new StokKartiAc();
        _stokkartiac.setStokKodu(stokkartiac.getStokKodu());
        _stokkartiac.setStokAdi(stokkartiac.getStokAdi());
        _stokkartiac.setBarkod(stokkartiac.getBarkod());
        _stokkartiac.setDetayTakip(stokkartiac.getDetayTakip());
        return _stokkartiac.Insert(_stokkartiac);
    }

    public boolean StokKartiAcAPI(StokKartiAc stokkartiac) {
        StokKartiAc _stokkartiac = new StokKartiAc();
        _stokkartiac.setStokKodu(stokkartiac.getStokKodu());
        _stokkartiac.setStokAdi(stokkartiac.getStokAdi());
        _stokkartiac.setBarkod(stokkartiac.getBarkod());
        _stokkartiac.setDetayTakip(stokkartiac.getDetayTakip());
        _stokkartiac.setPartiKodu("");
        _stokkartiac.setLotNo(0);
        try {
            ApiService apiservis = new ApiService();
            return apiservis.kaydetStok(GlobalVariables.girisYapanKullaniciAdi, GlobalVariables.girisYapanKullaniciSifre, _stokkartiac);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean BarkodKartiAc(StokKartiAc stokkartiac) {
        StokKartiAc _stokkartiac = new StokKartiAc();
        _stokkartiac.setStokKodu(stokkartiac.getStokKodu());
        _stokkartiac.setStokAdi(stokkartiac.getStokAdi());
        _stokkartiac.setBarkod(stokkartiac.getBarkod());
        _stokkartiac.setDetayTakip(stokkartiac.getDetayTakip());
        return _stokkartiac.InsertBarkod(_stokkartiac);
    }

    public boolean PartiLotBarkodKartiAc(StokKartiAc stokkartiac) {
        StokKartiAc _stokkartiac = new StokKartiAc();
        _stokkartiac.setStokKodu(stokkartiac.getStokKodu());
        _stokkartiac.setStokAdi(stokkartiac.getStokAdi());
        _stokkartiac.setBarkod(stokkartiac.getBarkod());
        _stokkartiac.setDetayTakip(stokkartiac.getDetayTakip());
        _stokkartiac.setPartiKodu(stokkartiac.getPartiKodu());
        _stokkartiac.setLotNo(stokkartiac.getLotNo());
        return _stokkartiac.InsertBarkodPartiLot(_stokkartiac);
    }

    public String[] EIrsaliyeDetayKaydet(int firmaNo, int pozisyon, String eirUuid, int evrakTip, int irsaliyeTip, int tipi, int normalIade, String evrakSeri, int evrakSira, String firmaKodu, String soforGuid, String soforAdi, String soforSoyadi, String soforTcVkn, String plaka1, String evrakNo, String aciklama, int irsaliyeNoMikroDokumSira) {
        // returnFields[0] = eir_guid, returnFields[1] = eir_uuid, returnFields[2] = eir_kayit
        String[] returnFields = new String[]{"-1", "-1", "-1"};

        // Validate eir_uuid - CRITICAL FIELD
        if (eirUuid == null || eirUuid.isEmpty()) {
            returnFields[2] = "Hata: eir_uuid bo\u015f olamaz";
            Log.e("EIrsaliyeDetayKaydet", "Validation failed: eir_uuid is empty");
            return returnFields; // Return early, don't attempt insert
        }

        // An empty driver uid falls back to the zeros GUID
        if (soforGuid == null || soforGuid.isEmpty()) {
            soforGuid = "00000000-0000-0000-0000-000000000000";
        }

        // Validate field lengths for critical fields
        if (firmaKodu != null && firmaKodu.length() > 50) {
            returnFields[2] = "Hata: Ta\u015f\u0131y\u0131c\u0131 firma kodu \u00e7ok uzun (max 50 karakter)";
            Log.e("EIrsaliyeDetayKaydet", "Validation failed: eir_tasiyici_firma_kodu too long");
            return returnFields;
        }

        if (soforAdi != null && soforAdi.length() > 50) {
            returnFields[2] = "Hata: \u015eof\u00f6r ad\u0131 \u00e7ok uzun (max 50 karakter)";
            Log.e("EIrsaliyeDetayKaydet", "Validation failed: eir_sofor_adi too long");
            return returnFields;
        }

        if (soforSoyadi != null && soforSoyadi.length() > 50) {
            returnFields[2] = "Hata: \u015eof\u00f6r soyad\u0131 \u00e7ok uzun (max 50 karakter)";
            Log.e("EIrsaliyeDetayKaydet", "Validation failed: eir_sofor_soyadi too long");
            return returnFields;
        }

        if (plaka1 != null && plaka1.length() > 50) {
            returnFields[2] = "Hata: Ara\u00e7 plakas\u0131 \u00e7ok uzun (max 50 karakter)";
            Log.e("EIrsaliyeDetayKaydet", "Validation failed: eir_tasiyici_arac_plaka too long");
            return returnFields;
        }

        if (evrakSeri != null && evrakSeri.length() > 20) {
            returnFields[2] = "Hata: Evrak serisi \u00e7ok uzun (max 20 karakter)";
            Log.e("EIrsaliyeDetayKaydet", "Validation failed: eir_evrakno_seri too long");
            return returnFields;
        }

        // Check if a record with the given eir_uuid already exists
        if (!EIrsaliyeKaydiVarmi(eirUuid)) {
            // Record doesn't exist, insert new one with a new GUID
            String newGuid = UUID.randomUUID().toString();
            String insertSql = "SET DATEFORMAT ymd " +
                    "INSERT INTO [E_IRSALIYE_DETAYLARI] (\n" +
                    "[eir_Guid]\n" +
                    ",[eir_DBCno]\n" +
                    ",[eir_SpecRECno]\n" +
                    ",[eir_iptal]\n" +
                    ",[eir_fileid]\n" +
                    ",[eir_hidden]\n" +
                    ",[eir_kilitli]\n" +
                    ",[eir_degisti]\n" +
                    ",[eir_checksum]\n" +
                    ",[eir_create_user]\n" +
                    ",[eir_create_date]\n" +
                    ",[eir_lastup_user]\n" +
                    ",[eir_lastup_date]\n" +
                    ",[eir_special1]\n" +
                    ",[eir_special2]\n" +
                    ",[eir_special3]\n" +
                    ",[eir_firma_no]\n" +
                    ",[eir_evrak_tip]\n" +
                    ",[eir_tipi]\n" +
                    ",[eir_evrakno_seri]\n" +
                    ",[eir_evrakno_sira]\n" +
                    ",[eir_gib_seri]\n" +
                    ",[eir_gib_sira]\n" +
                    ",[eir_pozisyon]\n" +
                    ",[eir_uuid]\n" +
                    ",[eir_mVkn]\n" +
                    ",[eir_tasiyici_firma_kodu]\n" +
                    ",[eir_sofor_uid]\n" +
                    ",[eir_sofor2_uid]\n" +
                    ",[eir_tasiyici_arac_plaka]\n" +
                    ",[eir_tasiyici_dorse_plaka1]\n" +
                    ",[eir_tasiyici_dorse_plaka2]\n" +
                    ",[eir_stok_konsinye]\n" +
                    ",[eir_toptanci_firma_kodu]\n" +
                    ",[eir_bayi_firma_kodu]\n" +
                    ",[eir_sofor_adi]\n" +
                    ",[eir_sofor_soyadi]\n" +
                    ",[eir_sofor2_adi]\n" +
                    ",[eir_sofor2_soyadi]\n" +
                    ",[eir_matbu_belgeno]\n" +
                    ",[eir_matbu_tarih]\n" +
                    ",[eir_sofor_tckn]\n" +
                    ",[eir_sofor2_tckn]\n" +
                    ",[eir_eirs_olrk_gonderilsin]\n" +
                    ",[eir_kargo_no]\n" +
                    ",[eir_asama_no]\n" +
                    ",[eir_tasima_yontemi]\n" +
                    ",[eir_arac_tipi]\n" +
                    ",[eir_guzergah_kodu]\n" +
                    ",[eir_detay_bilgi]\n" +
                    ",[eir_baslama_zamani]\n" +
                    ",[eir_bitis_zamani]\n" +
                    ",[eir_normal_iade]\n" +
                    ",[eir_tip]\n" +
                    ",[eir_gonderildi_fl]\n" +
                    ",[eir_gonderenKulNo]\n" +
                    ",[eir_gonderim_tarihi]\n" +
                    ") VALUES \n(\n" +
                    "'" + newGuid + "' --@eir_Guid\n" +
                    ",0 --@eir_DBCno\n" +
                    ",0 --@eir_SpecRECno\n" +
                    ",0 --@eir_iptal\n" +
                    ",614 --@eir_fileid\n" +
                    ",0 --@eir_hidden\n" +
                    ",0 --@eir_kilitli\n" +
                    ",0 --@eir_degisti\n" +
                    ",0 --@eir_checksum\n" +
                    ",'" + String.valueOf(GlobalVariables.girisYapanKullaniciAdi).replace("'", "''") + "' --@eir_create_user\n" +
                    ",GETDATE() --@eir_create_date\n" +
                    ",'" + String.valueOf(GlobalVariables.girisYapanKullaniciAdi).replace("'", "''") + "' --@eir_lastup_user\n" +
                    ",GETDATE() --@eir_lastup_date\n" +
                    ",'mbt' --@eir_special1\n" +
                    ",'' --@eir_special2\n" +
                    ",'' --@eir_special3\n" +
                    "," + firmaNo + " --@eir_firma_no\n" +
                    "," + evrakTip + "--@eir_evrak_tip\n" +
                    "," + tipi + " --@eir_tipi\n" +
                    ",'" + (evrakSeri != null ? evrakSeri.replace("'", "''") : "") + "' --@eir_evrakno_seri\n" +
                    "," + evrakSira + " --@eir_evrakno_sira\n" +
                    ",'' --@eir_gib_seri\n" +
                    ",0 --@eir_gib_sira\n" +
                    "," + irsaliyeNoMikroDokumSira + " --@eir_pozisyon\n" +
                    ",'" + eirUuid.replace("'", "''") + "'  --@eir_uuid\n" +
                    ",'' --@eir_mVkn\n" +
                    ",'" + (firmaKodu != null ? firmaKodu.replace("'", "''") : "") + "' --@eir_tasiyici_firma_kodu\n" +
                    ",'" + soforGuid.replace("'", "''") + "' --@eir_sofor_uid\n" +
                    ",'00000000-0000-0000-0000-000000000000' --@eir_sofor2_uid\n" +
                    ",'" + (plaka1 != null ? plaka1.replace("'", "''") : "") + "' --@eir_tasiyici_arac_plaka\n" +
                    ",'' --@eir_tasiyici_dorse_plaka1\n" +
                    ",'' --@eir_tasiyici_dorse_plaka2\n" +
                    ",0 --@eir_stok_konsinye\n" +
                    ",'' --@eir_toptanci_firma_kodu\n" +
                    ",'' --@eir_bayi_firma_kodu\n" +
                    ",'" + (soforAdi != null ? soforAdi.replace("'", "''") : "") + "' --@eir_sofor_adi\n" +
                    ",'" + (soforSoyadi != null ? soforSoyadi.replace("'", "''") : "") + "' --@eir_sofor_soyadi\n" +
                    ",'' --@eir_sofor2_adi\n" +
                    ",'' --@eir_sofor2_soyadi\n" +
                    ",'' --@eir_matbu_belgeno\n" +
                    ",'" + (aciklama != null ? aciklama.replace("'", "''") : "") + "' --@eir_matbu_tarih\n" +
                    ",'" + (soforTcVkn != null ? soforTcVkn.replace("'", "''") : "") + "' --@eir_sofor_tckn\n" +
                    ",'' --@eir_sofor2_tckn\n" +
                    ",0 --@eir_eirs_olrk_gonderilsin\n" +
                    ",'" + (evrakNo != null ? evrakNo.replace("'", "''") : "") + "' --@eir_kargo_no\n" +
                    ",'' --@eir_asama_no\n" +
                    ",'' --@eir_tasima_yontemi\n" +
                    ",'' --@eir_arac_tipi\n" +
                    ",'' --@eir_guzergah_kodu\n" +
                    ",'' --@eir_detay_bilgi\n" +
                    ",'1899-12-30 00:00:00.000' --@eir_baslama_zamani\n" +
                    ",'1899-12-30 00:00:00.000' --@eir_bitis_zamani\n" +
                    "," + normalIade + " --@eir_normal_iade\n" +
                    "," + irsaliyeTip + " --@eir_tip\n" +
                    ",0 --@eir_gonderildi_fl \n" +
                    ",0 --@eir_gonderenKulNo\n" +
                    ",'1899-12-30 00:00:00.000' --@eir_gonderim_tarihi\n" +
                    ")";

            Log.d("EIrsaliyeDetayKaydet", "Attempting to insert E_IRSALIYE_DETAYLARI record for eir_uuid: " + eirUuid);

            Boolean sqlResult = SQLConnectionHelper.getInstance().MSSQLCalistir(insertSql);
            if (sqlResult) {
                returnFields[0] = newGuid; // eir_guid
                returnFields[1] = eirUuid; // eir_uuid
                returnFields[2] = "Kay\u0131t Ba\u015far\u0131l\u0131"; // eir_kayit
                Log.d("EIrsaliyeDetayKaydet", "Insert successful for eir_uuid: " + eirUuid);
            } else {
                returnFields[0] = "-1";
                returnFields[1] = "-1";
                returnFields[2] = "Sat\u0131r Kaydedilemedi - SQL hatas\u0131 olu\u015ftu. Loglar\u0131 kontrol edin.";
                Log.e("EIrsaliyeDetayKaydet", "Insert failed for eir_uuid: " + eirUuid + ". Check SQL logs for details.");
            }
        } else {
            // Record exists, update it - DO NOT modify eir_Guid, eir_uuid, or eir_create_user
            String updateSql = "UPDATE E_IRSALIYE_DETAYLARI SET "
                    + "eir_tasiyici_firma_kodu='" + (firmaKodu != null ? firmaKodu.replace("'", "''") : "") + "',"
                    + "eir_sofor_uid='" + soforGuid.replace("'", "''") + "',"
                    + "eir_sofor_adi='" + (soforAdi != null ? soforAdi.replace("'", "''") : "") + "',"
                    + "eir_sofor_soyadi='" + (soforSoyadi != null ? soforSoyadi.replace("'", "''") : "") + "',"
                    + "eir_sofor_tckn='" + (soforTcVkn != null ? soforTcVkn.replace("'", "''") : "") + "',"
                    + "eir_tasiyici_arac_plaka='" + (plaka1 != null ? plaka1.replace("'", "''") : "") + "',"
                    + "eir_kargo_no='" + (evrakNo != null ? evrakNo.replace("'", "''") : "") + "',"
                    + "eir_pozisyon=" + irsaliyeNoMikroDokumSira
                    + " WHERE eir_uuid=N'" + eirUuid.replace("'", "''") + "'";

            Log.d("EIrsaliyeDetayKaydet", "Attempting to update E_IRSALIYE_DETAYLARI record for eir_uuid: " + eirUuid);

            Boolean sqlResult = SQLConnectionHelper.getInstance().MSSQLCalistir(updateSql);
            if (sqlResult) {
                returnFields[0] = EIrsaliyeKayitGuid(eirUuid); // eir_guid
                returnFields[1] = eirUuid; // eir_uuid
                returnFields[2] = "Kay\u0131t Ba\u015far\u0131l\u0131"; // eir_kayit
                Log.d("EIrsaliyeDetayKaydet", "Update successful for eir_uuid: " + eirUuid);
            } else {
                returnFields[0] = "-1";
                returnFields[1] = "-1";
                returnFields[2] = "Sat\u0131r Kaydedilemedi - SQL g\u00fcncelleme hatas\u0131 olu\u015ftu. Loglar\u0131 kontrol edin.";
                Log.e("EIrsaliyeDetayKaydet", "Update failed for eir_uuid: " + eirUuid + ". Check SQL logs for details.");
            }
        }
        return returnFields;
    }

    public String EIrsaliyeKayitGuid(String eirUuid) {
        Connection con = null;
        try {
            con = SQLConnectionHelper.getConnection();
            String _query = "select * FROM E_IRSALIYE_DETAYLARI WITH(NOLOCK) WHERE eir_uuid=?";
            PreparedStatement stmt = con.prepareStatement(_query);
            stmt.setString(1, eirUuid);
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery();
            String stringValue = "";
            if (rs.next()) {
                stringValue = rs.getString("eir_Guid");
            }
            rs.close();
            stmt.close();
            return stringValue;
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "EIrsaliyeKayitGuid Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return "";
    }

    public boolean EIrsaliyeKaydiVarmi(String eirUuid) {
        Connection con = null;
        try {
            con = SQLConnectionHelper.getConnection();
            String _query = "select * FROM E_IRSALIYE_DETAYLARI WITH(NOLOCK) WHERE eir_uuid=?";
            PreparedStatement stmt = con.prepareStatement(_query);
            stmt.setString(1, eirUuid);
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery();
            boolean exists = rs.next();
            rs.close();
            stmt.close();
            return exists;
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "EIrsaliyeKaydiVarmi Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return false;
    }

    public boolean StokKoduEkKritereUyuyormu(String stok_kod, String ek_kriter) {
        Connection con = null;
        try {
            con = SQLConnectionHelper.getConnection();
            // ek_kriter is an SQL fragment appended after the stock code condition
            String _query = "SELECT * FROM STOKLAR WITH (NOLOCK) WHERE sto_kod=? " + ek_kriter;
            PreparedStatement stmt = con.prepareStatement(_query);
            stmt.setString(1, stok_kod);
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery();
            boolean exists = rs.next();
            rs.close();
            stmt.close();
            return exists;
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "StokKoduEkKritereUyuyormu Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return false;
    }

    public String BarkoddanStokBul(String barkod) {
        Connection con = null;
        try {
            con = SQLConnectionHelper.getConnection();
            String _query = "select * FROM BARKOD_TANIMLARI WITH(NOLOCK) WHERE bar_kodu=?";
            PreparedStatement stmt = con.prepareStatement(_query);
            stmt.setNString(1, barkod);
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery();
            String stringValue = "";
            if (rs.next()) {
                stringValue = rs.getString("bar_stokkodu");
            }
            rs.close();
            stmt.close();
            return stringValue;
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "BarkoddanStokBul Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return "";
    }

    public Double fn_StokBirimGirisMaliyeti(String stokKodu, int depoNo, int birimno) {
        Connection con = null;
        try {
            con = SQLConnectionHelper.getConnection();

            String sqlQuery = "SELECT dbo.fn_StokBirimGirisMaliyeti(?," + String.valueOf(depoNo) + "," + String.valueOf(birimno) + ") AS SONUC";
            PreparedStatement stmt = con.prepareStatement(sqlQuery);
            stmt.setString(1, stokKodu);
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery();
            double result = 0.0;
            if (rs.next()) {
                result = Double.parseDouble(rs.getString("SONUC"));
            }
            rs.close();
            stmt.close();
            return result;
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "fn_StokBirimGirisMaliyeti Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return 0.0;
    }

    public boolean EvrakEIrsaliyeOlarakGonderilmismi(String evrakSeri, Integer evrakSira, Integer evrakTip) {
        Connection con = null;
        try {
            con = SQLConnectionHelper.getConnection();
            String _query = "SELECT * FROM E_IRSALIYE_DETAYLARI WITH (NOLOCK) where eir_evrakno_seri=? and eir_evrakno_sira=" + evrakSira + " and eir_evrak_tip=" + evrakTip + " and eir_gonderildi_fl=1";
            PreparedStatement stmt = con.prepareStatement(_query);
            stmt.setString(1, evrakSeri);
            stmt.setQueryTimeout(30);
            ResultSet rs = stmt.executeQuery();
            boolean exists = rs.next();
            rs.close();
            stmt.close();
            return exists;
        } catch (Exception ex) {
            Log.e("MikroIslemleri", "EvrakEIrsaliyeOlarakGonderilmismi Error: " + ex.getMessage());
        } finally {
            SQLConnectionHelper.closeConnection();
        }
        return false;
    }

    public static String StringFormat(String s) {
        return s;
    }

    public static String StringFormat(String s, String s2) {
        return s;
    }

    public boolean UniqueEtiketEvraktaDahaOnceOkutulmusmu(String unique_code, String strEvrakSeri, int intEvrakSira, String strStokKod, String strBarkod, int satirNumarasi, String EtiketIncludesBirim) {
        return false;
    }

    public boolean UretimKaydiVarmi(String GCKodu) {
        return true;
    }

}
