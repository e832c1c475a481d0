/*
 * Finds candidate lathe tools by building SQL queries over joined insert and holder tables,
 * sending each query through an HTTP requester to a servlet, and turning every result row into a
 * tool object. Turning (finishing and roughing), threading and grooving each build their own
 * filters and ordering; finishing and roughing share one builder that differs only in the ORDER BY
 * prefix. In every search, a diameter equal to NAO_SE_APLICA selects the external variant and its
 * columns, and any other diameter selects the internal one. Each row then triggers a second query
 * against ferramenta_montada, and tools found there are wrapped as FerramentaUtilizada and moved
 * to the front of the returned array. The only instance state is the requester, so an instance
 * needs nothing beyond construction before its search methods are called.
 */
package brataNo;

import comHttp.RequisitorHttp;

import combd.TabelaDeResultado;

import infoUsinagem.Ferramenta;
import infoUsinagem.FerramentaRosqueamentoExterno;
import infoUsinagem.FerramentaRosqueamentoInterno;
import infoUsinagem.FerramentaSangramentoExterno;
import infoUsinagem.FerramentaSangramentoInterno;
import infoUsinagem.FerramentaTorneamentoExterno;
import infoUsinagem.FerramentaTorneamentoInterno;
import infoUsinagem.FerramentaUtilizada;

import java.util.LinkedList;

public class DeterminadorDeFerramenta {
	private static final String TAB_PASTILHA_ROSQUEAMENTO = "pastilha_rosqueamento";
	private static final String TAB_SUPORTE_ROSQUEAMENTO = "suporte_rosqueamento";
	private static final String TAB_PASTILHA_TG = "pastilha_TG";
	private static final String TAB_SUPORTE_TGE = "suporte_TGE";
	private static final String TAB_SUPORTE_TGI = "suporte_TGI";
	private static final String TAB_PASTILHA_SANGRAMENTO= "pastilha_sangramento";
	private static final String TAB_SUPORTE_SANGRAMENTO = "suporte_sangramento";
	
	private static final String COL_ID_PASTILHA = "id_pastilha";
	private static final String COL_ID_SUPORTE = "id_suporte";
	
	private static final String COL_COD_PASTILHA = "codigo_pastilha";
	private static final String COL_COD_SUPORTE = "codigo_suporte";
	
	private static final String COL_CLASSE = "classe";
	private static final String COL_FORMATO_PASTILHA = "formato_pastilha";
	private static final String COL_DIRECAO_AVANCO = "direcao_avanco";
	private static final String COL_RAIO_PONTA = "raio_ponta";
	private static final String COL_ESP_PASTILHA = "espessura_pastilha";
	private static final String COL_COMP_SUPORTE = "comprimento_suporte";
	private static final String COL_MIN_AP = "min_ap";
	private static final String COL_MAX_AP = "max_ap";
	private static final String COL_MIN_FN = "min_fn";
	private static final String COL_MAX_FN = "max_fn";
	private static final String COL_CUT_IN = "cut_in";
	private static final String COL_CUT_OUT = "cut_out";
	private static final String COL_MAX_FNX = "max_fnx";
	private static final String COL_MIN_FNX = "min_fnx";
	
	private static final String COL_ANG_PONTA = "angulo_ponta";
	private static final String COL_COMP_ARESTA_CORTE = "comp_aresta_corte";
	
	private static final String COL_PERFIL_ROSCA = "perfil_rosca";
	private static final String COL_PASSO = "passo";
	
	private static final String COL_TIPO_FERRAMENTA = "tipo_ferramenta";
	
	private static final String COL_DIAMETRO_MIN_DA_BARRA = "diametro_min_barra";
	
	private static final String COL_DIAMETRO_BARRA = "diametro_barra";
	
	private static final String COL_TIPO_SUPORTE = "tipo_suporte";
	
	/**
	 * This product expression is selected as a column and the same text is passed to getDado to
	 * read it back, so the result key for that column has to match this text exactly.
	 */
	private static final String COL_SECCAO_BARRA = "dimensao_b_l1"+" * "+"dimensao_h_f1";
	
	private static final String COL_LARGURA_SUPORTE = "largura_suporte";
	
	private static final String COL_TAMANHO_PASTILHA = "tamanho_pastilha";
	
	private static final String COL_TAM_ASSENTO_PASTILHA = "tamanho_assento_pastilha";
	
	private static final String COL_ANG_SUPORTE = "angulo_suporte";
	
	private static final String COL_ANG_FRONTAL = "angulo_frontal";
	
	private static final String COL_LARGURA_PASTILHA = "largura_pastilha";
	
	private static final String COL_MAX_PROFUNDIDADE_CORTE = "limitacoes_usinagem";
	
	private static final String COL_NUM_MAGAZINE = "num_magazine";
	private static final String COL_NUM_COMPENSACAO = "num_compensacao";
	
	/**
	 * Qualified names are needed where a column exists in both joined tables, as tamanho_pastilha
	 * does according to the join condition; the unqualified names are taken from whichever table
	 * holds them.
	 */
	private static final String COLUNAS_ROSQUEAMENTO =
		"pastilha_rosqueamento."+COL_COD_PASTILHA+", "+
		"suporte_rosqueamento."+COL_COD_SUPORTE+", "+
		COL_ID_PASTILHA+", "+
		COL_ID_SUPORTE+", "+
		COL_CLASSE+", "+
		"suporte_rosqueamento."+COL_DIRECAO_AVANCO+", "+
		COL_PERFIL_ROSCA+", "+
		COL_PASSO+", "+
		COL_TIPO_FERRAMENTA+", "+
		"pastilha_rosqueamento."+COL_TAMANHO_PASTILHA;
	private static final String COLUNAS_SANGRAMENTO =
		"pastilha_sangramento."+COL_COD_PASTILHA+", "+
		"suporte_sangramento."+COL_COD_SUPORTE+", "+
		COL_ID_PASTILHA+", "+
		COL_ID_SUPORTE+", "+
		COL_CLASSE+", "+
		"suporte_sangramento."+COL_DIRECAO_AVANCO+", "+
		COL_ANG_FRONTAL+", "+
		COL_RAIO_PONTA+", "+
		COL_LARGURA_PASTILHA+", "+
		COL_MAX_PROFUNDIDADE_CORTE+", "+
		COL_TIPO_SUPORTE+", "+
		"pastilha_sangramento."+COL_TAM_ASSENTO_PASTILHA+", "+
		COL_ANG_SUPORTE+", "+
		COL_MIN_AP+", "+
		COL_MAX_AP+", "+
		COL_MIN_FN+", " +
		COL_MAX_FN+", " +
		COL_MIN_FNX+", " +
		COL_MAX_FNX;
	/**
	 * The two code columns are not in this list, because determinaFerramentaTG prepends them
	 * itself and the holder table they come from depends on the diameter.
	 */
	private static final String COLUNAS_TG =
		COL_ID_PASTILHA+", "+
		COL_ID_SUPORTE+", "+
		COL_CLASSE+", "+
		"pastilha_TG."+COL_FORMATO_PASTILHA+", "+
		COL_DIRECAO_AVANCO+", "+
		COL_ANG_PONTA+", "+
		COL_RAIO_PONTA+", "+
		COL_ESP_PASTILHA+", "+
		"pastilha_TG."+COL_COMP_ARESTA_CORTE+", "+
		COL_CUT_IN+", "+
		COL_CUT_OUT+", "+
		COL_COMP_SUPORTE+", "+
		COL_MIN_AP+", "+
		COL_MAX_AP+", "+
		COL_MIN_FN+", "+
		COL_MAX_FN+", "+
		COL_COMP_SUPORTE;
	
	public static final String ROSCA_MM0 = "MM0";
	public static final String ROSCA_VM0 = "VM0";
	
	/**
	 * Sentinel for "no value": any double argument equal to it drops its filter, and for the
	 * diameter it also selects the external tool variant. The comparison uses == on doubles, which
	 * works here because -3267 converts to a double exactly.
	 */
	public static final int NAO_SE_APLICA = -3267;
	
	private static final String SEP = ", ";
	private static final String DOT = ".";
	
	/**
	 * Looks up whether a given insert and holder pair is mounted; only the first returned row is
	 * read.
	 */
	private static final String QUERY_FERRAMENTA_UTILIZADA = "SELECT "+
		COL_NUM_MAGAZINE+SEP+
		COL_NUM_COMPENSACAO+
		" FROM ferramenta_montada WHERE "+COL_ID_PASTILHA+" = ? AND "+COL_ID_SUPORTE+" = ?";

	/**
	 * The trailing separator is intentional, because determinaFerramentaTG appends the bar width
	 * or minimum diameter column and then the holder length. Finishing sorts the edge angle
	 * ascending and puts the largest nose radius first.
	 */
	private static final String ORDER_BY_ACABAMENTO = 
		" ORDER BY "+
		COL_DIRECAO_AVANCO+SEP+
			COL_ANG_PONTA+SEP+
			COL_RAIO_PONTA+" DESC"+SEP+
			COL_ESP_PASTILHA+SEP+
			"pastilha_TG."+COL_COMP_ARESTA_CORTE+SEP;
	
	/**
	 * Roughing sorts every key except the feed direction in descending order, so larger angles,
	 * radii, thicknesses and edge lengths come first.
	 */
	private static final String ORDER_BY_DESBASTE =
		" ORDER BY "+
		COL_DIRECAO_AVANCO+SEP+
			COL_ANG_PONTA+" DESC"+SEP+
			COL_RAIO_PONTA+" DESC"+SEP+
			COL_ESP_PASTILHA+" DESC"+SEP+
			"pastilha_TG."+COL_COMP_ARESTA_CORTE+" DESC"+SEP;
			
	/**
	 * Threading uses this as its whole ordering, and grooving uses it as the prefix of its own
	 * ordering.
	 */
	private static final String ORDER_BY = " ORDER BY "+COL_DIRECAO_AVANCO;
	
	private static final String ORDER_BY_SANGRAMENTO =
		ORDER_BY+SEP+
			COL_LARGURA_PASTILHA+" DESC"+SEP+
			COL_MAX_PROFUNDIDADE_CORTE;
	
	/**
	 * Every condition carries one ? placeholder, and its value is added to the parameter list in
	 * the same order in which the condition is appended.
	 */
	private static final String CONDICAO_CUT_IN = " cut_in >= ? ";
	private static final String CONDICAO_CUT_OUT = " cut_out >= ? ";
	/**
	 * The bar diameter has to be strictly below the requested diameter, so a bar exactly equal to
	 * it is excluded.
	 */
	private static final String CONDICAO_DIAMETRO = " diametro_barra < ? ";
	
	private static final String CONDICAO_PERFIL_ROSCA = " perfil_rosca = ? ";
	private static final String CONDICAO_PASSO = " passo = ? ";
	
	private static final String CONDICAO_LARGURA = " largura_pastilha <= ? ";
	private static final String CONDICAO_ANG_SUPORTE = " angulo_suporte = ? ";
	private static final String CONDICAO_PROFUNDIDADE = " limitacoes_usinagem >= ? ";
	
	private RequisitorHttp requisitor;
	
	/**
	 * Appended straight after the address given to the constructor, so that address must end just
	 * before the port; the port is fixed at 8080 here.
	 */
	private static final String URI_DO_SERVLET = ":8080/combdServlet/combdservlet";
	
	public DeterminadorDeFerramenta(String urlDoServidor){
		requisitor = new RequisitorHttp(urlDoServidor+URI_DO_SERVLET);
	}
	
	/**
	 * Any argument may be NAO_SE_APLICA to skip its filter; a sentinel diameter returns external
	 * turning tools.
	 */
	public Ferramenta[] determinaFerramentaAcabamento(double cutIn, double cutOut, double diametro){
		return determinaFerramentaTG(ORDER_BY_ACABAMENTO, cutIn, cutOut, diametro);
	}
	
	public Ferramenta[] determinaFerramentaDesbaste(double cutIn, double cutOut, double diametro){
		return determinaFerramentaTG(ORDER_BY_DESBASTE, cutIn, cutOut, diametro);
	}
	
	/**
	 * A null perfilRosca skips the profile filter, just as NAO_SE_APLICA skips the pitch or
	 * diameter filter.
	 */
	public Ferramenta[] determinaFerramentaRosqueamento(String perfilRosca, double passo, double diametro){
		String qry = "SELECT "+COLUNAS_ROSQUEAMENTO+", ";
		
		// The selected bar columns have to match the constructor chosen for each row further down,
		// which makes the same diameter test.
		if(diametro == NAO_SE_APLICA){
			qry += COL_SECCAO_BARRA;
		}else{
			qry += COL_DIAMETRO_MIN_DA_BARRA+SEP+COL_DIAMETRO_BARRA;
		}
		
		qry += " FROM "+TAB_PASTILHA_ROSQUEAMENTO+" INNER JOIN "+
		TAB_SUPORTE_ROSQUEAMENTO+" ON "+
		TAB_PASTILHA_ROSQUEAMENTO+"."+COL_TAMANHO_PASTILHA+"="+
		TAB_SUPORTE_ROSQUEAMENTO+"."+COL_TAMANHO_PASTILHA+" ";
		
		// WHERE is added only when at least one filter will follow; with every argument unset, the
		// query returns every joined insert and holder pair.
		if(perfilRosca != null || passo != NAO_SE_APLICA || diametro != NAO_SE_APLICA){
			qry += "WHERE ";
		}
		
		LinkedList parametros = new LinkedList();
		
		if(perfilRosca != null){
			qry+=CONDICAO_PERFIL_ROSCA;
			parametros.addLast(perfilRosca);
		}
		if(passo != NAO_SE_APLICA){
			// Each active condition adds exactly one parameter, so a non-empty list means a
			// condition is already present and needs an AND. For example, with perfilRosca null,
			// passo 1.5 and diametro 20, the clause becomes " passo = ?  AND  diametro_barra < ? "
			// and the parameters are [1.5, 20.0].
			qry+= parametros.size() > 0 ? " AND " : "";
			qry+=CONDICAO_PASSO;
			parametros.addLast(new Double(passo));
		}
		
		if(diametro != NAO_SE_APLICA){
			qry+= parametros.size() > 0 ? " AND " : "";
			qry+=CONDICAO_DIAMETRO;
			parametros.addLast(new Double(diametro));
		}
		
		qry+=ORDER_BY;
		
		TabelaDeResultado resposta = requisitor.requisitaQuery(qry, parametros.toArray());
		
		// The array length equals the row count, and each row costs one more request in
		// verificaSeEstaNaTorre, so n rows cause n + 1 requests in total.
		Ferramenta[] arrayTemp = new Ferramenta[resposta.getNumLinhas()];
		Ferramenta temp = null;
		
		for(int i = 0; i < arrayTemp.length; i++){
			
			// The external constructor reads the section column and the internal one reads the two
			// diameter columns; each exists in the result only when the matching branch selected
			// it.
			if(diametro == NAO_SE_APLICA){
				temp = new FerramentaRosqueamentoExterno(
					resposta.getDado(COL_COD_PASTILHA, i),
					resposta.getDado(COL_COD_SUPORTE, i),
					resposta.getDado(COL_CLASSE, i),
					resposta.getDado(COL_DIRECAO_AVANCO, i),
					resposta.getDado(COL_PERFIL_ROSCA, i),
					resposta.getDado(COL_PASSO, i),
					resposta.getDado(COL_TIPO_FERRAMENTA, i),
					resposta.getDado(COL_TAMANHO_PASTILHA, i),
					resposta.getDado(COL_SECCAO_BARRA, i));
			}else{
				temp = new FerramentaRosqueamentoInterno(
					resposta.getDado(COL_COD_PASTILHA, i),
					resposta.getDado(COL_COD_SUPORTE, i),
					resposta.getDado(COL_CLASSE, i),
					resposta.getDado(COL_DIRECAO_AVANCO, i),
					resposta.getDado(COL_PERFIL_ROSCA, i),
					resposta.getDado(COL_PASSO, i),
					resposta.getDado(COL_TIPO_FERRAMENTA, i),
					resposta.getDado(COL_TAMANHO_PASTILHA, i),
					resposta.getDado(COL_DIAMETRO_MIN_DA_BARRA, i),
					resposta.getDado(COL_DIAMETRO_BARRA, i));
			}
			
			// The database ids are used only for the mounted-tool lookup and are not passed to the
			// tool constructors.
			arrayTemp[i] = verificaSeEstaNaTorre(
				resposta.getDado(COL_ID_PASTILHA, i),
				resposta.getDado(COL_ID_SUPORTE, i),
				temp);
		}
		
		return preferenciaDasUtilizadas(arrayTemp);
	}
		
	/**
	 * Four independent filters are available: maximum insert width, minimum cutting depth limit,
	 * exact holder angle and bar diameter, and each one is skipped when its argument is
	 * NAO_SE_APLICA.
	 */
	public Ferramenta[] determinaFerramentaSangramento(double largura, double profundidade,
			double angSuporte, double diametro){
		String qry = "SELECT "+COLUNAS_SANGRAMENTO+", ";
		
		if(diametro == NAO_SE_APLICA){
			qry += COL_SECCAO_BARRA;
		}else{
			qry += COL_DIAMETRO_MIN_DA_BARRA+SEP+COL_DIAMETRO_BARRA;
		}
		
		qry += " FROM "+TAB_PASTILHA_SANGRAMENTO+" INNER JOIN "+
		TAB_SUPORTE_SANGRAMENTO+" ON "+
		TAB_PASTILHA_SANGRAMENTO+"."+COL_TAM_ASSENTO_PASTILHA+"="+
		TAB_SUPORTE_SANGRAMENTO+"."+COL_TAM_ASSENTO_PASTILHA+" ";
		
		if(largura != NAO_SE_APLICA || profundidade != NAO_SE_APLICA || angSuporte != NAO_SE_APLICA ||
				diametro != NAO_SE_APLICA){
			qry += "WHERE ";
		}
		
		LinkedList parametros = new LinkedList();
		
		// Example: largura 3 with all other arguments unset gives "WHERE  largura_pastilha <= ? "
		// with parameters [3.0].
		if(largura != NAO_SE_APLICA){
			qry+=CONDICAO_LARGURA;
			parametros.addLast(new Double(largura));
		}
		
		if(profundidade != NAO_SE_APLICA){
			qry+= parametros.size() > 0 ? " AND " : "";
			qry+=CONDICAO_PROFUNDIDADE;
			parametros.addLast(new Double(profundidade));
		}
		
		if(angSuporte != NAO_SE_APLICA){
			qry+= parametros.size() > 0 ? " AND " : "";
			qry+=CONDICAO_ANG_SUPORTE;
			parametros.addLast(new Double(angSuporte));
		}
		
		if(diametro != NAO_SE_APLICA){
			qry+= parametros.size() > 0 ? " AND " : "";
			qry+=CONDICAO_DIAMETRO;
			parametros.addLast(new Double(diametro));
		}
		
		// Results are ordered by feed direction, then widest insert first, then by ascending depth
		// limit.
		qry+=ORDER_BY_SANGRAMENTO;
		
		TabelaDeResultado resposta = requisitor.requisitaQuery(qry, parametros.toArray());
		
		Ferramenta[] arrayTemp = new Ferramenta[resposta.getNumLinhas()];
		Ferramenta temp = null;
		
		for(int i = 0; i < arrayTemp.length; i++){
			// Same external/internal split as the column selection above; the only difference
			// between the two is section versus the pair of diameter columns.
			if(diametro == NAO_SE_APLICA){
				temp = new FerramentaSangramentoExterno(
					resposta.getDado(COL_COD_PASTILHA, i),
					resposta.getDado(COL_COD_SUPORTE, i),
					resposta.getDado(COL_CLASSE, i),
					resposta.getDado(COL_DIRECAO_AVANCO, i),
					resposta.getDado(COL_ANG_FRONTAL, i),
					resposta.getDado(COL_RAIO_PONTA, i),
					resposta.getDado(COL_LARGURA_PASTILHA, i),
					resposta.getDado(COL_MAX_PROFUNDIDADE_CORTE, i),
					resposta.getDado(COL_TIPO_SUPORTE, i),
					resposta.getDado(COL_TAM_ASSENTO_PASTILHA, i),
					resposta.getDado(COL_ANG_SUPORTE, i),
					resposta.getDado(COL_SECCAO_BARRA, i),
					resposta.getDado(COL_MIN_AP, i),
					resposta.getDado(COL_MAX_AP, i),
					resposta.getDado(COL_MIN_FN, i),
					resposta.getDado(COL_MAX_FN, i),
					resposta.getDado(COL_MIN_FNX, i),
					resposta.getDado(COL_MAX_FNX, i));
			}else{
				temp = new FerramentaSangramentoInterno(
					resposta.getDado(COL_COD_PASTILHA, i),
					resposta.getDado(COL_COD_SUPORTE, i),
					resposta.getDado(COL_CLASSE, i),
					resposta.getDado(COL_DIRECAO_AVANCO, i),
					resposta.getDado(COL_ANG_FRONTAL, i),
					resposta.getDado(COL_RAIO_PONTA, i),
					resposta.getDado(COL_LARGURA_PASTILHA, i),
					resposta.getDado(COL_MAX_PROFUNDIDADE_CORTE, i),
					resposta.getDado(COL_TIPO_SUPORTE, i),
					resposta.getDado(COL_TAM_ASSENTO_PASTILHA, i),
					resposta.getDado(COL_ANG_SUPORTE, i),
					resposta.getDado(COL_DIAMETRO_MIN_DA_BARRA, i),
					resposta.getDado(COL_DIAMETRO_BARRA, i),
					resposta.getDado(COL_MIN_AP, i),
					resposta.getDado(COL_MAX_AP, i),
					resposta.getDado(COL_MIN_FN, i),
					resposta.getDado(COL_MAX_FN, i),
					resposta.getDado(COL_MIN_FNX, i),
					resposta.getDado(COL_MAX_FNX, i));
			}
			
			arrayTemp[i] = verificaSeEstaNaTorre(
				resposta.getDado(COL_ID_PASTILHA, i),
				resposta.getDado(COL_ID_SUPORTE, i),
				temp);
		}
		
		return preferenciaDasUtilizadas(arrayTemp);
	}
	
	/**
	 * The orderBy argument must end with a separator, because the bar and holder sort keys are
	 * appended after it at the end.
	 */
	private Ferramenta[] determinaFerramentaTG(String orderBy, double cutIn, double cutOut, double diametro){
		String qry = "SELECT "+
			TAB_PASTILHA_TG+"."+COL_COD_PASTILHA+", ";
		
		// The holder table is picked once and reused for the code column, the FROM clause and the
		// join, so all three always refer to the same table.
		String tabelaSuporte = diametro == NAO_SE_APLICA ? TAB_SUPORTE_TGE : TAB_SUPORTE_TGI;
		
		qry += tabelaSuporte+DOT+COL_COD_SUPORTE+SEP;
		
		qry += COLUNAS_TG+", ";
		
		if(diametro == NAO_SE_APLICA){
			qry += COL_LARGURA_SUPORTE;
		}else{
			qry += COL_DIAMETRO_MIN_DA_BARRA+SEP+COL_DIAMETRO_BARRA;
		}
		
		// Inserts pair with holders only when both the insert shape and the cutting-edge length
		// match.
		qry += " FROM "+TAB_PASTILHA_TG+" INNER JOIN "+tabelaSuporte+
		" ON "+tabelaSuporte+DOT+COL_FORMATO_PASTILHA+"="+
		TAB_PASTILHA_TG+DOT+COL_FORMATO_PASTILHA+" AND "+tabelaSuporte+DOT+COL_COMP_ARESTA_CORTE+"="+
		TAB_PASTILHA_TG+DOT+COL_COMP_ARESTA_CORTE+" ";
		
		if(cutIn != NAO_SE_APLICA || cutOut != NAO_SE_APLICA || diametro != NAO_SE_APLICA){
			qry += "WHERE ";
		}
		
		LinkedList parametros = new LinkedList();
		
		if(cutIn != NAO_SE_APLICA){
			qry+=CONDICAO_CUT_IN;
			parametros.addLast(new Double(cutIn));
		}
		if(cutOut != NAO_SE_APLICA){
			qry+= parametros.size() > 0 ? " AND " : "";
			qry+=CONDICAO_CUT_OUT;
			parametros.addLast(new Double(cutOut));
		}
		
		if(diametro != NAO_SE_APLICA){
			qry+= parametros.size() > 0 ? " AND " : "";
			qry+=CONDICAO_DIAMETRO;
			parametros.addLast(new Double(diametro));
		}
		
		// The sort is completed here: an external finishing search, for example, ends with
		// "pastilha_TG.comp_aresta_corte, largura_suporte DESC, comprimento_suporte".
		qry+=orderBy+(diametro == NAO_SE_APLICA ? COL_LARGURA_SUPORTE : COL_DIAMETRO_MIN_DA_BARRA)+" DESC"+SEP+
				COL_COMP_SUPORTE;
		
		TabelaDeResultado resposta = requisitor.requisitaQuery(qry, parametros.toArray());
		
		Ferramenta[] arrayTemp = new Ferramenta[resposta.getNumLinhas()];
		Ferramenta temp = null;
		
		for(int i = 0; i < arrayTemp.length; i++){
			// The external variant takes the holder width, and the internal one takes the minimum
			// and nominal bar diameters, matching the columns selected above.
			if(diametro == NAO_SE_APLICA){
				temp = new FerramentaTorneamentoExterno(
					resposta.getDado(COL_COD_PASTILHA, i),
					resposta.getDado(COL_COD_SUPORTE, i),
					resposta.getDado(COL_CLASSE, i),
					resposta.getDado(COL_FORMATO_PASTILHA, i),
					resposta.getDado(COL_DIRECAO_AVANCO, i),
					resposta.getDado(COL_ANG_PONTA, i),
					resposta.getDado(COL_RAIO_PONTA, i),
					resposta.getDado(COL_ESP_PASTILHA, i),
					resposta.getDado(COL_COMP_ARESTA_CORTE, i),
					resposta.getDado(COL_CUT_IN, i),
					resposta.getDado(COL_CUT_OUT, i),
					resposta.getDado(COL_COMP_SUPORTE, i),
					resposta.getDado(COL_LARGURA_SUPORTE, i),
					resposta.getDado(COL_MIN_AP, i),
					resposta.getDado(COL_MAX_AP, i),
					resposta.getDado(COL_MIN_FN, i),
					resposta.getDado(COL_MAX_FN, i));
			}else{
				temp = new FerramentaTorneamentoInterno(
					resposta.getDado(COL_COD_PASTILHA, i),
					resposta.getDado(COL_COD_SUPORTE, i),
					resposta.getDado(COL_CLASSE, i),
					resposta.getDado(COL_FORMATO_PASTILHA, i),
					resposta.getDado(COL_DIRECAO_AVANCO, i),
					resposta.getDado(COL_ANG_PONTA, i),
					resposta.getDado(COL_RAIO_PONTA, i),
					resposta.getDado(COL_ESP_PASTILHA, i),
					resposta.getDado(COL_COMP_ARESTA_CORTE, i),
					resposta.getDado(COL_CUT_IN, i),
					resposta.getDado(COL_CUT_OUT, i),
					resposta.getDado(COL_COMP_SUPORTE, i),
					resposta.getDado(COL_DIAMETRO_MIN_DA_BARRA, i),
					resposta.getDado(COL_DIAMETRO_BARRA, i),
					resposta.getDado(COL_MIN_AP, i),
					resposta.getDado(COL_MAX_AP, i),
					resposta.getDado(COL_MIN_FN, i),
					resposta.getDado(COL_MAX_FN, i));
			}
			arrayTemp[i] = verificaSeEstaNaTorre(
				resposta.getDado(COL_ID_PASTILHA, i), resposta.getDado(COL_ID_SUPORTE, i), temp);
		}
		
		return preferenciaDasUtilizadas(arrayTemp);
	}
	
	/**
	 * Stable two-pass partition: mounted tools come first, then the rest, each group keeping its
	 * query order. For example, [A, U1, B, U2] becomes [U1, U2, A, B]. The input array is changed
	 * in the process.
	 */
	private Ferramenta[] preferenciaDasUtilizadas(Ferramenta[] arrayTemp) {
		Ferramenta[] ferramentas = new Ferramenta[arrayTemp.length];
		
		int k = 0;
		
		//move ferramentas utilizadas para o inicio
		for(int j = 0; j < ferramentas.length; j++){
			if(arrayTemp[j] instanceof FerramentaUtilizada){
				ferramentas[k++] = arrayTemp[j];
				// Clearing the slot marks the tool as already moved, so the second pass skips it;
				// the caller's array is left partly null afterwards.
				arrayTemp[j] = null;
			}
		}
		
		//copia o resto
		for(int j = 0; j < ferramentas.length; j++){
			// Every slot was filled by the caller's loop, so the output has no null gaps and its
			// length equals the input length.
			if(arrayTemp[j] != null){
				ferramentas[k++] = arrayTemp[j];
			}
		}
		
		return ferramentas;
	}
	
	/**
	 * Sends one query per candidate; when a mounted entry exists, the tool is wrapped with its
	 * magazine and offset numbers and a fixed string, otherwise it is returned as given.
	 */
	private Ferramenta verificaSeEstaNaTorre(Object id_pastilha, Object id_suporte, Ferramenta ferramenta) {
		TabelaDeResultado dadosTorre = requisitor.requisitaQuery(QUERY_FERRAMENTA_UTILIZADA,
			new Object[]{id_pastilha, id_suporte});
		if(dadosTorre.existeDados()){
			// Only row 0 is read, and the values go through toString and Integer.parseInt, so text
			// that is not an integer throws NumberFormatException.
			int numMagazine = Integer.parseInt(dadosTorre.getDado(COL_NUM_MAGAZINE, 0).toString());
			int numCompensacao = Integer.parseInt(dadosTorre.getDado(COL_NUM_COMPENSACAO, 0).toString());
			
			return new FerramentaUtilizada(ferramenta, numMagazine, numCompensacao, "teste");
		}else{
			return ferramenta;
		}
	}
}
