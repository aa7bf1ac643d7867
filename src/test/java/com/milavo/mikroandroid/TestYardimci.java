package com.milavo.mikroandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.milavo.mikroandroid.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.islemler.KullaniciOp;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import restapi.RestApiStandIn;
import sqlserver.SqlServerStandIn;

//Testlerin ortak yardımcıları: ana iş parçacığını bekletmek, sunucu ayarını SQLite'a yazmak, stand-in'in veritabanını okuyup değiştirmek.
public final class TestYardimci {

    private TestYardimci() {
    }

    //Ana döngüyü, koşul sağlanana kadar (en çok 20 sn) çalıştırır.
    public static void bekle(BooleanSupplier kosul) {
        bekle(20000, kosul);
    }

    public static void bekle(long ms, BooleanSupplier kosul) {
        long son = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (kosul.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > son) {
                throw new AssertionError("Koşul " + ms / 1000 + " sn içinde sağlanmadı");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    //SunucuAyarActivity'nin kaydettiği satırı yazar: SQL Server bu makinede, verilen portta, boş instance ile.
    public static void sunucuAyariYaz(int port, String sirket) {
        ayarYaz(String.valueOf(port), sirket, "", "0");
    }

    private static void ayarYaz(String port, String sirket, String apiPort, String webApiAktif) {
        SQLiteDatabase db = new SQLLiteVeritabaniIslemlerimiz(RuntimeEnvironment.getApplication(), null, null, 17).getWritableDatabase();
        new KullaniciOp().sunucuKaydet(db, "127.0.0.1", SqlServerStandIn.KULLANICI, SqlServerStandIn.SIFRE, port, sirket,
                "127.0.0.1", port, "", "5", apiPort, apiPort, "127.0.0.1", "127.0.0.1", webApiAktif, "17");
        GlobalVariables.sunucuBilgileriniYukle(db);
        db.close();
    }

    //Ana menünün sayfasına geçer, düğmeye basar, açılmak istenen ekranın isteğini döner.
    public static Intent menudenAc(int sayfa, int dugme) {
        AcilisYeniActivity menu = Robolectric.buildActivity(AcilisYeniActivity.class).setup().get();
        ((ViewPager) menu.findViewById(R.id.view_pager_acilis)).setCurrentItem(sayfa);
        bekle(() -> menu.findViewById(dugme) != null);
        menu.findViewById(dugme).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    //Son açılan onay penceresinde (androidx ya da android AlertDialog) olumlu düğmeye basar.
    public static void evetDe() {
        Dialog pencere = ShadowDialog.getLatestDialog();
        (pencere instanceof AlertDialog ? ((AlertDialog) pencere).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) pencere).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        bekle(() -> true);
    }

    //Lisans kontrolünün arkasından başlar: girişin yüklediklerini girişin kendi yöntemleriyle yükler
    //(kullanıcı bilgileri, yetkiler, sistem parametreleri). Önceki girişten kalan yetkileri girişin yükleyişi sıfırlar.
    public static void girisYapmis(String kullanici, String sifre) {
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.txtUserName)).setText(kullanici);
            GlobalVariables.secilenSirket = SqlServerStandIn.SIRKET;
            if (!(Boolean) cagir(login, "KullaniciGirisKontrol", kullanici, sifre)) {
                throw new AssertionError("Kullanıcı girişi yapılamadı: " + kullanici);
            }
            cagir(login, "KullaniciYetkileriniYukle");
            cagir(login, "ParametreleriYukle");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object cagir(LoginActivity login, String yontem, String... degerler) throws ReflectiveOperationException {
        Class<?>[] turler = new Class<?>[degerler.length];
        Arrays.fill(turler, String.class);
        Method m = LoginActivity.class.getDeclaredMethod(yontem, turler);
        m.setAccessible(true);
        return m.invoke(login, (Object[]) degerler);
    }

    //SQL Server stand-in'ini boş bir portta başlatır ve uygulamanın sunucu ayarını ona yöneltir.
    public static SqlServerStandIn sqlServerBaslat() {
        SqlServerStandIn sunucu = SqlServerStandIn.baslat(0);
        sunucuAyariYaz(sunucu.port(), SqlServerStandIn.SIRKET);
        return sunucu;
    }

    //REST API stand-in'ini aynı veritabanı üzerinde başlatır ve sunucu ayarını SunucuAyarActivity'nin API kutusu
    //işaretli kaydettiği gibi yazar: webApiAktif "1", API bu makinede (127.0.0.1), yerel API portu stand-in'in portu.
    public static RestApiStandIn restApiBaslat(SqlServerStandIn sunucu) {
        RestApiStandIn api = RestApiStandIn.baslat(0, sunucu.jdbcUrl(SqlServerStandIn.SIRKET));
        ayarYaz(String.valueOf(sunucu.port()), SqlServerStandIn.SIRKET, String.valueOf(api.port()), "1");
        return api;
    }

    //Stand-in'in şirket veritabanında sorgu: her satır, kolonları boşlukla birleştirilmiş metin.
    public static List<String> sorgu(SqlServerStandIn sunucu, String sql) {
        List<String> satirlar = new ArrayList<>();
        try (Connection c = DriverManager.getConnection(sunucu.jdbcUrl(SqlServerStandIn.SIRKET), SqlServerStandIn.KULLANICI, SqlServerStandIn.SIFRE);
             ResultSet rs = c.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                StringBuilder b = new StringBuilder();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    b.append(i > 1 ? " " : "").append(rs.getString(i));
                }
                satirlar.add(b.toString());
            }
        } catch (SQLException e) {
            throw new AssertionError(e);
        }
        return satirlar;
    }

    //Stand-in'in şirket veritabanında ekleme/güncelleme/silme.
    public static void calistir(SqlServerStandIn sunucu, String sql) {
        try (Connection c = DriverManager.getConnection(sunucu.jdbcUrl(SqlServerStandIn.SIRKET), SqlServerStandIn.KULLANICI, SqlServerStandIn.SIFRE)) {
            c.createStatement().executeUpdate(sql);
        } catch (SQLException e) {
            throw new AssertionError(e);
        }
    }
}
