/*
 * Checks each job's expected tools end to end. A ServidorCombd on port 8080 runs on MariaDB the
 * queries made through DeterminadorDeFerramenta, while the test seeds the catalogue over its own
 * JDBC connection. Before each test every catalogue table is emptied, so each case sees only the
 * rows it inserts. Results are compared by their printed insert and holder codes, in order, and by
 * the class of each element.
 */
package brataNo;

import static brataNo.DeterminadorDeFerramenta.NAO_SE_APLICA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import combdServlet.ServidorCombd;

import infoUsinagem.Ferramenta;
import infoUsinagem.FerramentaRosqueamentoExterno;
import infoUsinagem.FerramentaRosqueamentoInterno;
import infoUsinagem.FerramentaSangramentoExterno;
import infoUsinagem.FerramentaSangramentoInterno;
import infoUsinagem.FerramentaTorneamentoExterno;
import infoUsinagem.FerramentaTorneamentoInterno;
import infoUsinagem.FerramentaUtilizada;

import java.io.InputStream;

import java.nio.charset.StandardCharsets;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the jobs through the stub server of stubs/ on port 8080 against MariaDB, on the catalogue
 * schema of the main code and the few rows each case puts in it.
 */
public class DeterminadorDeFerramentaTest {
	/**
	 * Shared by all tests of the class; it is started once before them and stopped after the last.
	 */
	private static HttpServer servidor;
	/**
	 * Used only to seed and empty tables. The server opens its own connection per request, so
	 * seeded rows must already be committed, which JDBC's default auto-commit does.
	 */
	private static Connection banco;
	/**
	 * Created anew for each test method, since JUnit builds one object per test.
	 */
	private DeterminadorDeFerramenta determinador = new DeterminadorDeFerramenta("http://localhost");
	
	@BeforeClass
	public static void iniciaServidor() throws Exception {
		// allowMultiQueries lets one execute carry several semicolon-separated statements, which
		// the DELETE batch in catalogoVazio relies on; MariaDB Connector/J rejects such batches
		// otherwise.
		banco = DriverManager.getConnection(ServidorCombd.URL_DO_BANCO+"&allowMultiQueries=true");
		servidor = ServidorCombd.inicia(8080);
	}
	
	@AfterClass
	public static void paraServidor() throws Exception {
		// A delay of 0 stops the server at once, without waiting for open exchanges.
		servidor.stop(0);
		banco.close();
	}
	
	@Before
	public void catalogoVazio() throws Exception {
		try(InputStream esquema = DeterminadorDeFerramenta.class.getResourceAsStream("/catalogo.sql")){
			executa(new String(esquema.readAllBytes(), StandardCharsets.UTF_8));
		}
		// The tables are emptied after the schema script runs, so every test starts with no
		// catalogue rows, whatever earlier tests inserted.
		executa("DELETE FROM pastilha_TG; DELETE FROM suporte_TGE; DELETE FROM suporte_TGI;"+
			" DELETE FROM pastilha_rosqueamento; DELETE FROM suporte_rosqueamento;"+
			" DELETE FROM pastilha_sangramento; DELETE FROM suporte_sangramento;"+
			" DELETE FROM ferramenta_montada");
	}
	
	/**
	 * Closes the statement even when the SQL fails, and any SQLException fails the calling test.
	 */
	private static void executa(String sql) throws Exception {
		try(Statement comando = banco.createStatement()){
			comando.execute(sql);
		}
	}
	
	/**
	 * Two C inserts that differ in nose angle; for them an external holder and a narrower one that
	 * cut_in 3 drops, internal bars of 16 and 20, and one of 12 that cut_out 40 drops.
	 */
	private void catalogoTorneamento() throws Exception {
		executa("INSERT INTO pastilha_TG (id_pastilha, codigo_pastilha, formato_pastilha,"+
			" comp_aresta_corte, angulo_ponta, raio_ponta, espessura_pastilha) VALUES"+
			" (1, 'P55', 'C', 12, 55, 0.4, 4.76), (2, 'P80', 'C', 12, 80, 0.4, 4.76)");
		executa("INSERT INTO suporte_TGE (id_suporte, codigo_suporte, formato_pastilha, comp_aresta_corte,"+
			" direcao_avanco, cut_in, cut_out, largura_suporte, comprimento_suporte) VALUES"+
			" (10, 'SE', 'C', 12, 'R', 5, 50, 25, 150), (11, 'SE_CUT_IN_2', 'C', 12, 'R', 2, 50, 20, 150)");
		executa("INSERT INTO suporte_TGI (id_suporte, codigo_suporte, formato_pastilha, comp_aresta_corte,"+
			" direcao_avanco, cut_in, cut_out, diametro_min_barra, diametro_barra, comprimento_suporte) VALUES"+
			" (20, 'SI16', 'C', 12, 'R', 5, 50, 20, 16, 200), (21, 'SI20', 'C', 12, 'R', 5, 50, 25, 20, 200),"+
			" (22, 'SI12_CUT_OUT_30', 'C', 12, 'R', 5, 30, 16, 12, 200)");
	}
	
	/**
	 * Arrays.toString joins each element's toString, insert code then holder code, so the string
	 * checks both the pairs and their order. The loop then checks each element's class and names
	 * the offending tool on failure.
	 */
	private static void assertFerramentas(String esperadas, Class tipo, Ferramenta[] ferramentas){
		assertEquals(esperadas, Arrays.toString(ferramentas));
		for(int i = 0; i < ferramentas.length; i++){
			assertTrue(ferramentas[i].toString(), tipo.isInstance(ferramentas[i]));
		}
	}
	
	@Test
	public void acabamentoFiltraCutInCutOutEDiametroEOrdenaAnguloCrescente() throws Exception {
		catalogoTorneamento();
		// With cut_in 3 and cut_out 40, SE_CUT_IN_2 (cut_in 2) is expected to drop out, leaving SE
		// with both inserts, 55 before 80.
		assertFerramentas("[P55 SE, P80 SE]", FerramentaTorneamentoExterno.class,
			determinador.determinaFerramentaAcabamento(3, 40, NAO_SE_APLICA));
		// Diameter 20 expects only SI16: SI20's bar of 20 is not thinner than 20, and
		// SI12_CUT_OUT_30 has cut_out 30, below the 40 asked.
		assertFerramentas("[P55 SI16, P80 SI16]", FerramentaTorneamentoInterno.class,
			determinador.determinaFerramentaAcabamento(3, 40, 20));
	}
	
	@Test
	public void desbasteOrdenaAnguloDecrescente() throws Exception {
		catalogoTorneamento();
		// These are the same filters as for finishing, so the same pairs are expected, only in the
		// reverse angle order.
		assertFerramentas("[P80 SE, P55 SE]", FerramentaTorneamentoExterno.class,
			determinador.determinaFerramentaDesbaste(3, 40, NAO_SE_APLICA));
		assertFerramentas("[P80 SI16, P55 SI16]", FerramentaTorneamentoInterno.class,
			determinador.determinaFerramentaDesbaste(3, 40, 20));
	}
	
	@Test
	public void rosqueamentoFiltraPerfilEPasso() throws Exception {
		// MM15 and VM15 share pitch 1.5 but differ in profile, while MM20 shares MM15's profile
		// with pitch 2.0. Sizes 16 and 22 decide which holder each insert can pair with.
		executa("INSERT INTO pastilha_rosqueamento (id_pastilha, codigo_pastilha, perfil_rosca, passo,"+
			" tamanho_pastilha) VALUES (1, 'MM15', 'MM0', 1.5, '16'), (2, 'VM15', 'VM0', 1.5, '22'),"+
			" (3, 'MM20', 'MM0', 2.0, '22')");
		executa("INSERT INTO suporte_rosqueamento (id_suporte, codigo_suporte, tamanho_pastilha,"+
			" direcao_avanco, dimensao_b_l1, dimensao_h_f1, diametro_min_barra, diametro_barra) VALUES"+
			" (30, 'SL', '22', 'L', 20, 20, 32, 25), (31, 'SR', '16', 'R', 20, 20, 20, 16)");
		// Pitch 1.5 keeps MM15 and VM15, and each is expected with the one holder of its size:
		// VM15 (22) on SL and MM15 (16) on SR.
		assertFerramentas("[VM15 SL, MM15 SR]", FerramentaRosqueamentoExterno.class,
			determinador.determinaFerramentaRosqueamento(null, 1.5, NAO_SE_APLICA));
		// Profile MM0 alone keeps MM15 and MM20, again paired by size.
		assertFerramentas("[MM20 SL, MM15 SR]", FerramentaRosqueamentoExterno.class,
			determinador.determinaFerramentaRosqueamento(DeterminadorDeFerramenta.ROSCA_MM0, NAO_SE_APLICA,
				NAO_SE_APLICA));
		// Internal at diameter 20 expects SR only, since its bar of 16 is thinner than 20 while
		// SL's is 25; MM0 and 1.5 together leave only MM15.
		assertFerramentas("[MM15 SR]", FerramentaRosqueamentoInterno.class,
			determinador.determinaFerramentaRosqueamento(DeterminadorDeFerramenta.ROSCA_MM0, 1.5, 20));
	}
	
	/**
	 * Inserts 2, 3 and 4 wide on one seat; holders of angle 90 with depth limits 10 and 5, and one
	 * of angle 45 and depth 20 on a bar of 25.
	 */
	private void catalogoSangramento() throws Exception {
		executa("INSERT INTO pastilha_sangramento (id_pastilha, codigo_pastilha, tamanho_assento_pastilha,"+
			" largura_pastilha) VALUES (1, 'N2', 'A', 2), (2, 'N3', 'A', 3), (3, 'N4', 'A', 4)");
		executa("INSERT INTO suporte_sangramento (id_suporte, codigo_suporte, tamanho_assento_pastilha,"+
			" direcao_avanco, limitacoes_usinagem, angulo_suporte, dimensao_b_l1, dimensao_h_f1,"+
			" diametro_barra) VALUES (40, 'S90', 'A', 'R', 10, 90, 20, 20, 16),"+
			" (41, 'S90_RASO', 'A', 'R', 5, 90, 20, 20, 16), (42, 'S45', 'A', 'R', 20, 45, 20, 20, 25)");
	}
	
	@Test
	public void sangramentoFiltraLarguraProfundidadeAnguloEDiametro() throws Exception {
		catalogoSangramento();
		// Width 3 drops N4, depth 8 drops S90_RASO (limit 5), and angle 90 drops S45, leaving N3
		// and N2 on S90, widest first.
		assertFerramentas("[N3 S90, N2 S90]", FerramentaSangramentoExterno.class,
			determinador.determinaFerramentaSangramento(3, 8, 90, NAO_SE_APLICA));
		// With no width or angle limit, all three inserts stay; depth 8 drops S90_RASO, and
		// diameter 20 drops S45, whose bar of 25 is not thinner.
		assertFerramentas("[N4 S90, N3 S90, N2 S90]", FerramentaSangramentoInterno.class,
			determinador.determinaFerramentaSangramento(NAO_SE_APLICA, 8, NAO_SE_APLICA, 20));
	}
	
	@Test
	public void ferramentaMontadaVemPrimeiro() throws Exception {
		catalogoTorneamento();
		// The row is expected to stand for insert id 1 (P55) on holder id 11 (SE_CUT_IN_2), with
		// magazine 3 and offset 7.
		executa("INSERT INTO ferramenta_montada VALUES (1, 11, 3, 7)");
		Ferramenta[] ferramentas =
			determinador.determinaFerramentaAcabamento(NAO_SE_APLICA, NAO_SE_APLICA, NAO_SE_APLICA);
		// The mounted pair leads and is not repeated among the catalogue pairs that follow.
		assertEquals("[P55 SE_CUT_IN_2 magazine 3 compensacao 7, P55 SE, P80 SE, P80 SE_CUT_IN_2]",
			Arrays.toString(ferramentas));
		assertTrue(ferramentas[0] instanceof FerramentaUtilizada);
	}
	
	@Test
	public void semFiltroTrazTodosOsParesESemCorrespondenciaNenhum() throws Exception {
		catalogoSangramento();
		// With every argument NAO_SE_APLICA, all nine insert and holder pairs on seat A are
		// expected.
		assertFerramentas("[N4 S90_RASO, N4 S90, N4 S45, N3 S90_RASO, N3 S90, N3 S45, N2 S90_RASO, N2 S90, N2 S45]",
			FerramentaSangramentoExterno.class, determinador.determinaFerramentaSangramento(
				NAO_SE_APLICA, NAO_SE_APLICA, NAO_SE_APLICA, NAO_SE_APLICA));
		// Diameter 10 is below every bar (16 and 25), so an empty array is expected rather than
		// null or an exception.
		assertEquals(0, determinador.determinaFerramentaSangramento(NAO_SE_APLICA, NAO_SE_APLICA,
			NAO_SE_APLICA, 10).length);
	}
	
	@Test
	public void erroDeSqlNoServidorLancaExcecao() throws Exception {
		catalogoTorneamento();
		// Dropping the table makes the server's query fail, so it answers with the SQLException
		// instead of a table.
		executa("DROP TABLE suporte_TGE");
		IllegalStateException erro = assertThrows(IllegalStateException.class,
			() -> determinador.determinaFerramentaAcabamento(NAO_SE_APLICA, NAO_SE_APLICA, NAO_SE_APLICA));
		// RequisitorHttp puts the SQLException the server sent as the cause of an
		// IllegalStateException; this checks that it reaches the caller as the direct cause.
		assertTrue(erro.getCause() instanceof SQLException);
	}
}
