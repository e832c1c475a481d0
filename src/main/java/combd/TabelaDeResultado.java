package combd;

import java.io.Serializable;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import java.util.ArrayList;

/**
 * The rows of a query's result, as the server hands them back. Columns are keyed by the label the
 * database gives them, exactly: for a qualified column that is its bare name, for an expression
 * its text as written in the query.
 */
public class TabelaDeResultado implements Serializable {
	private String[] colunas;
	private ArrayList linhas = new ArrayList();
	
	public TabelaDeResultado(ResultSet resultado) throws SQLException {
		ResultSetMetaData metaDados = resultado.getMetaData();
		colunas = new String[metaDados.getColumnCount()];
		for(int c = 0; c < colunas.length; c++){
			colunas[c] = metaDados.getColumnLabel(c + 1);
		}
		while(resultado.next()){
			Object[] linha = new Object[colunas.length];
			for(int c = 0; c < colunas.length; c++){
				linha[c] = resultado.getObject(c + 1);
			}
			linhas.add(linha);
		}
	}
	
	public int getNumLinhas(){
		return linhas.size();
	}
	
	public boolean existeDados(){
		return !linhas.isEmpty();
	}
	
	/**
	 * The value of the first column with this label in the given row, or null when no column has
	 * that label.
	 */
	public Object getDado(String coluna, int linha){
		for(int c = 0; c < colunas.length; c++){
			if(colunas[c].equals(coluna)){
				return ((Object[]) linhas.get(linha))[c];
			}
		}
		return null;
	}
}
