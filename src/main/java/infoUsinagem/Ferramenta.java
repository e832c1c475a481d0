package infoUsinagem;

/**
 * A cutting tool: an insert (pastilha) on a holder (suporte). Every value is kept as the catalogue
 * query returned it.
 */
public abstract class Ferramenta {
	protected Object codigoPastilha;
	protected Object codigoSuporte;
	protected Object classe;
	protected Object direcaoAvanco;
	
	protected Ferramenta(Object codigoPastilha, Object codigoSuporte, Object classe, Object direcaoAvanco){
		this.codigoPastilha = codigoPastilha;
		this.codigoSuporte = codigoSuporte;
		this.classe = classe;
		this.direcaoAvanco = direcaoAvanco;
	}
	
	public String toString(){
		return codigoPastilha+" "+codigoSuporte;
	}
}
